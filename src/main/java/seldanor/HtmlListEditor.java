/*
 * Edits an HTML document held by an EditorHost by moving between the styled text pane and its
 * source text. To change a list item or unwrap an element, the code adds a marker attribute to
 * that element and regenerates the source with host.updateSource. It then finds the element's tag
 * bounds in that source with findTagRange, splices the source text, loads it back into the text
 * pane and regenerates the source again. Marker names must not already occur in the source, and
 * each marker search gives up after 10000 tries. Caret-based lookups walk up the element tree from
 * the caret's element, and attribute edits go through mergeAttributes, which only filters the
 * original set.
 */
package seldanor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;

public class HtmlListEditor
{
    public HtmlListEditor(EditorHost host)
    {
        // Maps each tag's toString form to its HTML.Tag so tagOf can turn an element name back
        // into a tag; names not in the map give null.
        this.host=host;
        tagsByName = new Hashtable();
        
        HTML.Tag tags[] = HTML.getAllTags();
        
        for (int i=0; i<tags.length; i++)
        {
            tagsByName.put((tags[i].toString()), (tags[i]));
        }
    }
    
    /**
     * Supplies the caret, text pane, source area and document; every editing method reads and
     * writes through it, and updateSource must run after each document change before the source
     * text is read.
     */
    EditorHost host;
    Hashtable tagsByName;	
    
    /**
     * Inserts text around the list item at the caret by editing the source: it marks the item,
     * locates its end tag, splices in text between two fixed strings, reloads the pane, then
     * removes the marker attribute again.
     */
    public void replaceItemText(String text) {
    	int caretPosition=host.getCaretPosition();
    	String sourceText=host.getSourceArea().getText();

    	// pick a marker that does not occur in the source yet
    	String marker=decodedStrings[12];
    	int markerNum=0;
    	// Tries the base followed by 0, 1, 2 and so on until the source does not contain it; past
    	// 10000 it returns before anything is changed.
    	while (sourceText.indexOf(marker+markerNum)>-1) {
    		markerNum++;
    		if (markerNum>10000) {
    			return;
    		}
    	}

    	Element element=findListItem();
    	if (element==null) {
    		return;
    	}

    	// Copies the item's attributes and adds the marker, so the item can be found in the
    	// regenerated source by text search alone.
    	SimpleAttributeSet newListItemAttributes=new SimpleAttributeSet(element.getAttributes());
    	newListItemAttributes.addAttribute(decodedStrings[11], marker+markerNum);
    	host.getDocument().replaceTagAttributes(element, newListItemAttributes, HTML.Tag.LI);

    	// Without this refresh the source area would not yet show the marker attribute and
    	// findTagRange would not find it.
    	host.updateSource();

    	String plainText=host.getSourceArea().getText();

    	// find start and end positions of list item tag
    	int listItemRange[]=this.findTagRange(element, plainText, true, marker+markerNum);

    	StringBuilder sb=new StringBuilder();
    	sb.append(plainText.substring(0, listItemRange[3]));
    	sb.append(decodedStrings[10]);
    	sb.append(text);
    	sb.append(decodedStrings[9]);
    	sb.append(plainText.substring(listItemRange[3]+1, plainText.length()));
    	host.getTextPane().setText(sb.toString());
    	host.updateSource();

    	// findListItem below reads the caret, so after the reload the item is looked up one
    	// position before the old caret.
    	caretPosition=caretPosition-1;
    	host.setCaretPosition(caretPosition);

    	element=findListItem();
    	if (element==null) {
    		return;
    	}

    	newListItemAttributes=new SimpleAttributeSet(element.getAttributes());
    	// withAttribute builds an attribute set whose merge drops the marker key, so the item ends
    	// up with its other attributes unchanged.
    	newListItemAttributes=withAttribute(newListItemAttributes, decodedStrings[11]);

    	host.getDocument().replaceTagAttributes(element, newListItemAttributes, HTML.Tag.LI);		
    }
    
    /**
     * Removes an element's tags from the source while keeping what lies between them, using the
     * same marker, source-refresh and splice steps as replaceItemText; a null element returns at
     * once.
     */
    public void unwrapElement( Element element, boolean deleteText) {
		if (element==null) {
			return;
		}
		HTML.Tag tag=tagOf(element);

		String plainText=host.getSourceArea().getText();

		String marker=decodedStrings[12];
		
		int markerNum=0;
		// Same capped marker search as in replaceItemText; more than 10000 taken names leaves the
		// document untouched.
		while (plainText.indexOf(marker+markerNum)>-1) {
			markerNum++;
			if (markerNum>10000) {
				return;
			}
		}
		
		SimpleAttributeSet newElementAttributes=new SimpleAttributeSet(element.getAttributes());
		newElementAttributes.addAttribute(decodedStrings[11], marker+markerNum);
		host.getDocument().replaceTagAttributes(element, newElementAttributes, tag);

		host.updateSource();
		
		plainText=host.getSourceArea().getText();
		
		// find start and end positions of list item tag
		int listItemRange[]=this.findTagRange(element, plainText, deleteText, marker+markerNum);
		
		StringBuilder sb=new StringBuilder();
		// A null range or any -1 entry means a tag bound was not found, and the method returns
		// without touching the pane.
		if (listItemRange==null) {
			return;
		}
		for (int i=0; i<listItemRange.length; i++) {
			if (listItemRange[i]<0) {
				return;
			}
		}

		int startTagPosition=listItemRange[0];
		int startInnerTagPosition=listItemRange[1];

		if (deleteText) {
			int endInnerTagPosition=listItemRange[2];
			int endTagPosition=listItemRange[3];			

			// Keeps three slices: text before the open tag, the inner content, and text after the
			// close tag; with a range of {4, 10, 13, 18} it keeps [0,4), [10,13) and [18,end).
			sb.append(plainText.substring(0, startTagPosition));
			sb.append(plainText.substring(startInnerTagPosition, endInnerTagPosition));
			sb.append(plainText.substring(endTagPosition, plainText.length()));				
		} else {
			sb.append(plainText.substring(0, startTagPosition));
			sb.append(plainText.substring(startInnerTagPosition, plainText.length()));				
		}

		host.getTextPane().setText(sb.toString());
		host.updateSource();
	}
    
    /**
     * Locates the marked element's open tag around the marker and, when deleteText is set, its
     * matching close tag, skipping close tags that belong to nested elements of the same name;
     * entries not found stay -1.
     */
    private int[] findTagRange(Element element, String text, boolean deleteText, String marker) {
	HTML.Tag tag=tagOf(element);
	
	// four values: openTagStart, openTagEnd, closeTagStart, closeTagEnd
	int range[]=new int[4];
	for (int i=0; i<range.length; i++) {
		range[i]=-1;
	}
	
	String listItemStartTag=""+tag.toString();
	int startTagMarkerOffset=text.indexOf(marker);
        
        // Open-tag bounds are only set when the marker occurs in the text; otherwise range[0] and
        // range[1] stay -1.
        if (startTagMarkerOffset!=-1) {
		range[0]=text.lastIndexOf("", startTagMarkerOffset);
		range[1]=text.indexOf("", startTagMarkerOffset)+1;
	}

	if (deleteText) {
		String listItemEndTag=decodedStrings[13]+tag.toString()+"";
		int listItemEndTagOffset=-1;
		int listItemEndTagPosition=-1;		

		listItemEndTagOffset=range[1];
		// Starts from the first close tag after the open tag; the loop below may move it further
		// out.
		listItemEndTagPosition=text.indexOf(listItemEndTag, listItemEndTagOffset);
		listItemEndTagOffset=listItemEndTagPosition+listItemEndTag.length();

		int searchFrom=range[1];
		boolean endMarkerWithoutStartMarker = true;
		int startTagsSoFar=0;
		while (endMarkerWithoutStartMarker) {
			// count nested start tags that open before the current end tag
			int position=text.indexOf(listItemStartTag, searchFrom);
			// Counts start tags of the same name that sit between the search point and the current
			// close tag; searchFrom keeps advancing, so each start tag is counted once.
			while (position>0 && position<listItemEndTagPosition) {
				startTagsSoFar++;
				searchFrom=position+listItemStartTag.length();
				position=text.indexOf(listItemStartTag, searchFrom);
			}
			if (startTagsSoFar != 0) {
				// skip one end tag for each nested start tag
				for (int i=1; i<=startTagsSoFar; i++) {
					// Advances one close tag per nested start tag; with one nested item before the
					// first close tag, the second close tag becomes the candidate, and the outer
					// loop repeats until no new start tags lie before it.
					listItemEndTagPosition=text.indexOf(listItemEndTag, listItemEndTagOffset);
					listItemEndTagOffset=listItemEndTagPosition+listItemEndTag.length();
				}

				startTagsSoFar=0;
			} else {
				endMarkerWithoutStartMarker=false;
			}
		}

		// A missing close tag gives a negative position, and the range is then reported as null.
		if (listItemEndTagPosition<0 | listItemEndTagOffset<0) {
			return null;
		}
		range[2]=listItemEndTagPosition;
		range[3]=listItemEndTagOffset;		
	}
	return range;
}    
    	
	/**
	 * Walks from the caret's paragraph element up through its parents, comparing names
	 * case-insensitively, and answers false once it reaches the element named by
	 * decodedStrings[0].
	 */
	public boolean isInsideTag( HTML.Tag tag)
	{
		boolean flag;
		Element e=host.getDocument().getParagraphElement(host.getCaretPosition());
		flag=e.getName().equalsIgnoreCase(tag.toString());
		if (flag)return true;
		while (true){
			e=e.getParentElement();
			flag=e.getName().equalsIgnoreCase(tag.toString());
			if (flag) return true;
			if (e.getName().equalsIgnoreCase(decodedStrings[0])) return false;
		}
	}
	
	/**
	 * Returns the tag for the innermost element around the caret whose name matches any given tag,
	 * ignoring case; where two given tags share a name, the earlier one in the array wins. The
	 * stop element itself is not checked, and reaching it gives null.
	 */
	public HTML.Tag findEnclosingTag(HTML.Tag []tags)
	{
		ArrayList <String>tlist=new ArrayList<String> (tags.length);
		for (int t=0;t<tags.length;t++)tlist.add(tags[t].toString().toLowerCase());
		Element el=host.getDocument().getParagraphElement(host.getCaretPosition());
		while(!el.getName().equalsIgnoreCase(decodedStrings[0])){
			int pos=tlist.indexOf(el.getName().toLowerCase());
			if (pos>=0)return tags[pos];
			el=el.getParentElement();
		}
		return null;
	}
	
	public Element findListItem()
	{
		String listitem=HTML.Tag.LI.toString();
		// Starts from the character element, so the innermost enclosing list item is found first.
		Element element=host.getDocument().getCharacterElement(host.getCaretPosition());
		while(!listitem.equals(element.getName())){
			element=element.getParentElement();
			if (element.getName()==HTML.Tag.HTML.toString()) return null;
		}
			
		return element;
	}
	
	/**
	 * Builds a one-entry change set whose value is decodedStrings[2]; mergeAttributes treats that
	 * value as a removal of the named key.
	 */
	public SimpleAttributeSet withAttribute( SimpleAttributeSet originalAttrs, String key){
		SimpleAttributeSet changesAttr=new SimpleAttributeSet();
		changesAttr.addAttribute(key, decodedStrings[2]);
		return mergeAttributes(originalAttrs,changesAttr);
	}
	
	/**
	 * Returns a new set holding only those original attributes that survive the filters; entries
	 * in changesAttrs are never added themselves. Keys and values are compared as strings, and a
	 * ClassCastException while copying gives null.
	 */
	public SimpleAttributeSet mergeAttributes(SimpleAttributeSet origAttrs, SimpleAttributeSet changesAttrs)
	{
		SimpleAttributeSet newAttrs;
		try {
		String [] origKey=new String[origAttrs.getAttributeCount()],origValue=new String[origAttrs.getAttributeCount()];
		Enumeration <?>origNames=origAttrs.getAttributeNames();
		int origIndex=0;
		while (origNames.hasMoreElements()){
			Object key=origNames.nextElement();
			// Original keys and values are flattened to strings so both sets can be compared with
			// equals.
			origKey[origIndex]=key.toString();
			origValue[origIndex]="";
			origValue[origIndex]=origAttrs.getAttribute(key).toString();
			origIndex++;
		}
		String [] changesKey=new String[changesAttrs.getAttributeCount()];
		String [] changesValue=new String[changesAttrs.getAttributeCount()];
				Enumeration <?> changeNames=changesAttrs.getAttributeNames();
		int changeIndex=0;
		while (changeNames.hasMoreElements()){
			changesKey[changeIndex]=changeNames.nextElement().toString();
			changesValue[changeIndex]=changesAttrs.getAttribute(changesKey[changeIndex]).toString();
			changeIndex++;
		}
		newAttrs=new SimpleAttributeSet();
		int i=0,j=0;
                while (i<origKey.length)
		{
                        // an original attribute is dropped when a change removes it or repeats its value
                        boolean skip = origKey[i].equals(decodedStrings[14]) || origKey[i].equals(decodedStrings[15]);
			if (!skip)
			{
                        j=0;
			while (j<changesKey.length)
			{
				// A change whose key is decodedStrings[2] drops every original attribute with that
				// value, whatever its key.
				if (changesKey[j].equals(decodedStrings[2]))
                                {
                                    if (origValue[i].toString().equals(changesValue[j].toString())) skip=true;
                                }
				else if (origKey[i].toString().equals(changesKey[j].toString())) 
                                {
                                    if (changesValue[j].equals(decodedStrings[2])
                                            || origValue[i].toString().equals(changesValue[j].toString())) skip=true;
                                }
				j++;
			}}
			if (!skip) newAttrs.addAttribute(origKey[i].toString(), origValue[i].toString());
			
			i++;
		}}
		catch (ClassCastException cce){
			return null;
		}
		return newAttrs;
	}
	
	public HTML.Tag tagOf( Element el)
	{
            if (this.tagsByName.containsKey(el.getName())) return (HTML.Tag) (this.tagsByName.get(el.getName()));
            return null;
	}
	
	// returns marker names not yet present in the source, or null if none is found
	public String []findMarkers(int number)
	{
		String [] ret=new String[number];
		host.updateSource();
		int i=number,found=0,j=0;
		String body=host.getSourceArea().getText(),marker;
		while (i-found!=0)
		{
			j=0;
			while (true)
			{
				marker=decodedStrings[1]+j+""+found;
				if (body.indexOf(marker)>-1){
					j++;
				if (j>10000)return null;
				}
				else break;
			}
			ret[found]=marker;
			found++;
		}
		return ret;
	}
	
	public void wrapSelectionWithMarkers()throws BadLocationException
	{
		JTextPane to=host.getTextPane();
		JTextArea from=host.getSourceArea();
		StyledHtmlDocument doc=host.getDocument();
		int selectionStart=to.getSelectionStart(),selectionEnd=to.getSelectionEnd(),i,j;
		String markers[]=findMarkers(2);
		if (markers==null){
			return;
		}
		
		doc.insertString(selectionStart,markers[0],null);
		// The first insertion shifts the selection end right by the first marker's length: for a
		// selection 3 to 8 and a marker of length 6, the second marker goes in at 14.
		doc.insertString(selectionEnd+markers[0].length(),markers[1],null);
		host.updateSource();
		i=from.getText().indexOf(markers[0]);
		j=from.getText().indexOf(markers[1]);
		if (i!=-1 & j!=-1){
			String newText=""+from.getText().substring(0,i);
			newText=newText+from.getText().substring(i+markers[0].length(),j);
			newText=newText+from.getText().substring(j+markers[1].length(),from.getText().length());
			// Removing the first marker shifts the second one left by its length: i at 5, marker
			// length 6 and j at 20 put the selected source at 5 to 14 in newText.
			int selectedEnd=j-markers[0].length();
			String finalText=""+newText.substring(0,i);
			// Only the selected span is filtered; text outside the two markers is kept as it was.
			finalText=finalText+stripMarkup(newText.substring(i,selectedEnd));
			finalText=finalText+newText.substring(selectedEnd,newText.length());
			host.getTextPane().setText(finalText);
			host.updateSource();
		}
	}
	
	/**
	 * Scans forward from each match to the earliest next occurrence of any of six search strings
	 * and appends a piece starting there, so text between matches is dropped; it stops when none
	 * of the strings occurs again.
	 */
	private String stripMarkup(String html) {
		StringBuilder sb=new StringBuilder();
		int pos=-1;
		while (true) {
			pos++;
			int nextStartTag[]=new int[6];
			nextStartTag[0]=html.indexOf(decodedStrings[3], pos);
			nextStartTag[1]=html.indexOf(decodedStrings[5], pos);
			nextStartTag[2]=html.indexOf(decodedStrings[4], pos);
			nextStartTag[3]=html.indexOf(decodedStrings[7], pos);
			nextStartTag[4]=html.indexOf(decodedStrings[6], pos);
			nextStartTag[5]=html.indexOf(decodedStrings[8], pos);

			// Sorting puts any -1 results first, so the first non-negative entry is the nearest
			// match.
			Arrays.sort(nextStartTag);
			pos=-1; // stays -1 when nothing more is found
			for (int i=0; i<nextStartTag.length; i++) {
				if (nextStartTag[i]>=0) {					
					pos=nextStartTag[i];
					break;
				}
			}
			if (pos!=(-1)) {
				sb.append(html.substring(pos, html.indexOf("", pos)+1));
			} else {
				break;
			}
		}
		
		return sb.toString();
	}
        
        /**
         * Filled once by the static initializer; the methods refer to entries only by index.
         */
        private static final String[] decodedStrings;


    // strings are stored XOR-encoded with a five-value key
    static 
    { 
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        String[] src = new String[encoded.length];
        for (int srcIdx = 0; srcIdx < encoded.length; srcIdx++) 
        { 
            char[] chars = encoded[srcIdx].toCharArray();
            for (int charIdx = 0; charIdx < chars.length; charIdx++) 
            { 
                int key;
                // The key depends on the character index modulo 5, so characters 0, 5 and 10 of a
                // string share one key.
                switch (charIdx % 5) 
                { 
                    case 0: 
                        key = 0x3F; 
                        break; 
                    case 1: 
                        key = 0x20; 
                        break; 
                    case 2: 
                        key = 0x5A; 
                        break; 
                    case 3: 
                        key = 0x22; 
                        break; 
                    default: 
                        key = 0x53; 
                } 
                chars[charIdx] = (char)(chars[charIdx] ^ key); 
            } 
            // Interning makes equal decoded strings share one instance.
            src[srcIdx] = new String(chars).intern();
        } 
        decodedStrings = src; 
    } 
}
