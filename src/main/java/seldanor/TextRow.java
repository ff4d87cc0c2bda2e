/*
 * Adds a title and a description to DeviceRecord, both starting empty rather than null.
 */
package seldanor;

class TextRow extends DeviceRecord
{
    public String title;
    public String description;
    
    TextRow()
    {
        title = "";
        description = "";
    }
}
