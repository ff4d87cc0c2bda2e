package seldanor;

class TextRow extends SimulationSettings
{
    public String title;
    public String description;
    
    TextRow()
    {
        title = "";
        description = "";
    }
}
