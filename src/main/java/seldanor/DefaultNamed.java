package seldanor;

/**
 * Base class whose instances start with a fixed default name.
 */
public class DefaultNamed extends Debug {
    /**
     * Assigns the default name.
     */
    protected DefaultNamed() {
        name = defaultName;
    }

    private static final String defaultName;

    static {
        // The value is stored XOR-masked and decoded once at class load.
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 16;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }

        defaultName = new String(chars).intern();
    }
}
