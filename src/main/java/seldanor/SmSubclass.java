package seldanor;

class SmSubclass extends SimulationSettings
{
    SmSubclass()
    {
    }
}
