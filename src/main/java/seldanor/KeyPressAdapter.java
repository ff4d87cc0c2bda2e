package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter extends KeyAdapter {
		final ColumnSettingsDialog owner;
		
				KeyPressAdapter(ColumnSettingsDialog owner) {
			this.owner = owner;
		}

		@Override
		public void keyPressed(KeyEvent e){
			ColumnSettingsDialog.dispatchTableKey(owner, e);
		}
	}
