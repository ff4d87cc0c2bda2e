package seldanor;

/** Guard flag read by ImageAwareViewFactory; it stays 0. */
class ControlFlags {
    static int guard;
}
