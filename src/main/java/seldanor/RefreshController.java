package seldanor;

/**
 * The owner of {@link RefreshTask}, known only from that task's constructor: nothing in the
 * program creates it or runs the task, so it holds nothing.
 */
class RefreshController {
}
