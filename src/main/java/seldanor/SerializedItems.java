package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Vector;

/**
 * Wrapper around the jump list.
 * <p>
 * Designed for serialization to XML file.
 */
class SerializedItems {
	
	public Vector<Jump> getItems() {
		return items;
	}
	
	public SerializedItems(Vector<Jump> items) {
		this.items = items;
		this.size = items.size();
	}
	
	/**
	 * Written as implicit collection of "jump" elements.
	 */
	@XStreamImplicit(itemFieldName="jump")
	private Vector<Jump> items;
	
	/**
	 * Vector size, written as attribute.
	 */
	@XStreamAsAttribute	@XStreamAlias("size")
	private int size;
	
	/**
	 * Refreshes the size attribute before serialization.
	 * 
	 * @return this
	 */
	protected Object writeReplace() { 
	      size = items.size();
	      return this; 
	}
	
	private Object readResolve() {
		LogbookModel.count = size;
		LogbookModel.position = 0;
		return this;
	}

}
