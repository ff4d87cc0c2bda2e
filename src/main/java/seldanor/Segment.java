package seldanor;

/**
 * Class Segment is a linked list node holding a start, a length and a value.
 *
 */
class Segment {

    int start;
    int length;
    Object value;
    Segment next;             // next segment in the chain

    protected Segment(int start, int length, Object value, Segment next) {
        this.start = start;
        this.length = length;
        this.value = value;
        this.next = next;
    }

}
