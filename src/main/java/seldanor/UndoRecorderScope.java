package seldanor;

/** Scope of an undo recorder; Options uses the internal one. */
enum UndoRecorderScope {
    internal
}
