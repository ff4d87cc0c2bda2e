/*
 * Runnable that removes a tracker's disposer listener from the shared PropertyChangeRegistry under
 * a tag decoded once. ProgressTracker.setActive posts it with invokeLater, so the removal runs on
 * the event thread after the events already queued.
 */
package seldanor;

class ProgressListenerRemoval implements Runnable {
        private static final String tag;
        final ProgressTracker tracker;

        ProgressListenerRemoval(ProgressTracker tracker){
            this.tracker = tracker;
        }
        @Override
        public void run(){
            // The listener is read through peekListener when the task runs, not when it is
            // created.
            PropertyChangeRegistry.getInstance().removeListener(tag, ProgressTracker.peekListener(tracker));
        }
        static {
            tag = decode("");
        }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text){
        char[] chars = text.toCharArray();
        // Each character is XORed with a key chosen by its position modulo 5; an empty input
        // yields an empty, interned string.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5){
                case 0: key = 6; break;
                case 1: key = 126; break;
                case 2: key = 60; break;
                case 3: key = 34; break;
                default: key = 102; break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
        }
        return new String(chars).intern();
    }


}
