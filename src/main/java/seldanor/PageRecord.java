package seldanor;

/**
 * One jump record of the device's memory dump, as {@link MemoryDumpReader} decodes it from a
 * 30-byte slot: jump number, two positions, a code, the index of its name, the date
 * (inherited), eight values, and the pressure curve read for it.
 */
class PageRecord extends DeviceRecord {
    int id;
    int left, right;
    int code;
    int nameIndex;
    int value1, value2, value3, value4, value5, value6, value7, value8;
    PressureTrace trace;

    @Override
    public String toString() {
        return "id=" + id + ", left=" + left + ", right=" + right + ", code=" + code
                + ", name=" + nameIndex + ", values=" + value1 + "/" + value2 + "/" + value3 + "/"
                + value4 + "/" + value5 + "/" + value6 + "/" + value7 + "/" + value8
                + ", trace=" + trace + ", " + super.toString();
    }
}
