package seldanor;

/**
 * What the main window shows now; its title goes to the window's title line.
 */
class Event {

	String title;

	Event() {
	}

	Event(String title) {
		this.title = title;
	}
}
