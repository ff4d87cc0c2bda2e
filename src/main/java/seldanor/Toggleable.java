package seldanor;

/**
 * Base for objects carrying an enabled and a selected flag.
 */
public abstract class Toggleable
{
    public boolean enabled = true;

    public boolean selected = false;

    public abstract boolean isReady();
}
