package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SliderRefreshActionHandler implements ActionListener {

    final SliderPropertyRefreshListener owner;

    SliderRefreshActionHandler(SliderPropertyRefreshListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SliderPanel.refresh(owner.owner);
    }
}
