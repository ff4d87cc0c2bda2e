package seldanor;

/** One {@code line} element of a {@link LineList}; nothing reads its content. */
class LineItem {
}
