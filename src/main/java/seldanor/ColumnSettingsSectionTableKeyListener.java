/*
 * Hands key presses from the section table to ColumnSettingsDialog.dispatchTableKey, the handler
 * shared with the main and page table listeners.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnSettingsSectionTableKeyListener extends KeyAdapter {
		final ColumnSettingsDialog owner;
		
				ColumnSettingsSectionTableKeyListener(ColumnSettingsDialog owner) {
			this.owner = owner;
		}

		@Override
		public void keyPressed(KeyEvent e){
			ColumnSettingsDialog.dispatchTableKey(owner, e);
		}
	}
