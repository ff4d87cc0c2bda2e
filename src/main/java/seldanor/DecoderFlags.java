package seldanor;

/** Guard flag read by ConfigBundle and HttpFormPoster; it stays 0. */
class DecoderFlags {
    static int flag;
}
