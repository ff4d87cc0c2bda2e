package seldanor;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** Loads application record files, and stores them in an application Record object. For XML records, delegate to SAX
  * XML reader as main parser.
  */
public class RecordLoader extends NullXmlHandler
    {private XMLReader xmlReader;
     private XmlParseHandler xmlHandler;
     protected TagParser headerSection = new TagParser();
     protected WaypointXmlHandler bodySection = new WaypointXmlHandler();
     protected ElementContentHandler footerSection = new ElementContentHandler();
     protected GpxTrackHandler trailerSection = new GpxTrackHandler();
     private Record result = new Record();
     private static final String[] lookupStrings;

    static
    {String[] encoded = { "", "", "", "", "", "", "", "", "" };
      lookupStrings = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++)
       lookupStrings[i] = decodeString(encoded[i]);
    }

    /** Reverses the XOR masking applied to the string table.
      */
    private static String decodeString(String masked)
    {char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++)
       {int mask;
         switch (i % 5)
          {case 0: mask = 82; break;
           case 1: mask = 59; break;
           case 2: mask = 117; break;
           case 3: mask = 100; break;
           default: mask = 115; break;
          }
         chars[i] = (char) (chars[i] ^ mask);
        }
      return new String(chars).intern();
    }
    
    /** Parse delimited text lines, skipping the first (header) line.
      */
    public Record parseTextRecords(String filename) throws IOException
    {// Vector to accumulate parsed items
      Waypoint prev = null;
      Vector points = new Vector(); LineNumberReader reader = null;
      Itinerary itinerary = new Itinerary();
      try {
       reader = new LineNumberReader(new FileReader(filename)); reader.readLine(); String line = null;
       try {
        // Process lines
        for (;;)
         {line = reader.readLine(); if (line == null) throw new EOFException(); String[] fields = line.split(""); Waypoint item = null; 
          // Skip garbage
          if (fields.length < 12)
           {AppLogger.getLogger().info(lookupStrings[7]+line+"");
             continue;
            } 
          // Skip lines with empty leading fields
          if (fields[0].isEmpty() || fields[1].isEmpty() || fields[2].isEmpty() ||
           fields[3].isEmpty())
           {AppLogger.getLogger().info(lookupStrings[8]+line+"");
             continue;
            }
          item = Waypoint.createScaled(lookupStrings[2], Float.parseFloat(fields[1]), Float.parseFloat(fields[2]), Float.parseFloat(fields[3]), CalendarFormat.parse(fields[0]), Float.parseFloat(fields[9]));
          // Skip empty points
          if (item.la == 0.0)
          if (item.lo == 0.0)
          if (item.depth == 0.0)
          if (item.t == 0.0)
           continue;
          // Supply derived info
          if (prev != null)
           item.computeDerived(prev);
          prev = item;
          // Accumulate result
          points.add(item);
          }
        }
       catch (ParseException e) {AppLogger.getLogger().severe(e.getMessage()); throw new EOFException(); }
       }
      catch (EOFException e) { /* end of file */ }
      finally { if (reader != null) reader.close(); }

     if (!points.isEmpty())
      itinerary.addSegment(points);
     result.addNote(itinerary);
     return result;
    } 
    
    /** Parse binary records read through a DecodingFileInputStream.
      */
    public Record parseBinaryRecords(String filename) throws IOException
    {// Vector to accumulate parsed items
      Waypoint prev = null;
      byte[] keyBytes = {};
      Vector points = new Vector(); DataInputStream reader = null; Waypoint item = null;
      Itinerary itinerary = new Itinerary();
      try {
       reader = new DataInputStream(new DecodingFileInputStream(filename, keyBytes)); item = null;
        // Process records until end of file
       for (;;)
        {item = Waypoint.createTimed(lookupStrings[2], reader.readDouble(), reader.readDouble(), reader.readFloat(), new Date(reader.readLong()));
         // Skip empty points
         if (item.la == 0.0)
         if (item.lo == 0.0)
         if (item.depth == 0.0)
         if (item.t == 0.0)
          continue;
         // Supply derived info
         if (prev != null)
          item.computeDerived(prev);
         prev = item;
         // Accumulate result
         points.add(item);
         }
       }
      catch (EOFException e) { /* end of file */ }
      finally { if (reader != null) reader.close(); }

     if (!points.isEmpty())
      itinerary.addSegment(points);
     result.addNote(itinerary);
     return result;
    } 
    
    /** Parse delimited text records contained in a file without a header line.
      */
    public Record parseCsvRecords(String filename) throws IOException
    {// Vector to accumulate parsed items
      Waypoint prev = null;
      Vector points = new Vector(); LineNumberReader reader = null;
      Itinerary itinerary = new Itinerary();
      try {
       reader = new LineNumberReader(new FileReader(filename)); String line = null;
        // Process lines
       for (;;)
        {line = reader.readLine(); if (line == null) throw new EOFException(); String[] fields = line.split(""); Waypoint item = null; 
         // Skip garbage
         if (fields.length < 4)
          {AppLogger.getLogger().info(lookupStrings[7]+line+"");
            continue;
           } 
         // Skip lines with empty leading fields
         if (fields[0].isEmpty() || fields[1].isEmpty() || fields[2].isEmpty() ||
          fields[3].isEmpty())
          {AppLogger.getLogger().info(lookupStrings[8]+line+"");
            continue;
           }
         item = Waypoint.createFromFloats(lookupStrings[2], Float.parseFloat(fields[0]), Float.parseFloat(fields[1]), Float.parseFloat(fields[2]), Long.parseLong(fields[3]));
         // Skip empty points
         if (item.la == 0.0)
         if (item.lo == 0.0)
         if (item.depth == 0.0)
         if (item.t == 0.0)
          continue;
         // Supply derived info
         if (prev != null)
          item.computeDerived(prev);
         prev = item;
         // Accumulate result
         points.add(item);
         }
       }
      catch (EOFException e) { /* end of file */ }
      finally { if (reader != null) reader.close(); }

     if (!points.isEmpty())
      itinerary.addSegment(points);
     result.addNote(itinerary);
     return result;
    } 
    
    /** Parses the given XML file into a destination application Record.
      * @return Application record constructed from input file.  
      * @param filename Name of file to parse.  
      */
    public Record parseXmlRecords(String filename) throws IOException
    {// Parse XML file
      try { xmlHandler = new XmlParseHandler(this);
            xmlReader = XMLReaderFactory.createXMLReader();
            // Keep external entities and DTDs out of the parse
            try { xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                  xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                }
            catch (SAXException e) { /* parser does not support these features; keep its defaults */ }
            xmlReader.setContentHandler(xmlHandler);
            xmlReader.setErrorHandler(xmlHandler);
            xmlReader.parse(new InputSource(new BufferedReader(new FileReader(filename))));
              }
      catch (SAXException e) { result = null; xmlHandler = null; xmlReader = null; throw new IOException(e.getMessage()); }
      catch (FileNotFoundException e) { throw new IOException(e.getMessage()); }
      catch (IOException e) { throw new IOException(e.getMessage()); }

     return result;
    } 
    
    /** Handle a newly opened XML tag.
      * @param currentTag Name of the open tag.
      * @param attrs Attributes for the new tag.
      */
    @Override
    public void openTag(String currentTag, Attributes attrs)
    {// Handle root tag
      result.parseValue(attrs.getValue("", lookupStrings[0]));
      result.setLabel(attrs.getValue("", lookupStrings[1]));
    } 
  
    /** getChild() implementation to support matching of relevant XML subtrees.
      * @param tagName XML tag name to match.
      * @param attrs XML attributes to accompany tag.
      * @return Subtree handler for given tag and attributes.
      */
    @Override
    public XmlContentHandler getChild(String tagName, Attributes attrs)
    {// Match XML tags to record sections
      if (tagName.equals(lookupStrings[6]))
       return headerSection;
      else if (tagName.equals(lookupStrings[4]))
       return bodySection;
      else if (tagName.equals(lookupStrings[3]))
       return footerSection;
      else if (tagName.equals(lookupStrings[5]))
       return trailerSection;
      return null;
    } 
  
    /** addChild() implementation to support loading of relevant XML subtrees.
      * @param tagName XML tag name of subtree to load.
      * @param child Interpreter for subtree.
      */
    @Override
    public void addChild(String tagName, XmlContentHandler child)
    { if (child == headerSection)
       result.setDetail(headerSection.entry);
      else if (child == bodySection)
       result.addItem(bodySection.current);
      else if (child == footerSection)
       result.addEntry(footerSection.content);
      else if (child == trailerSection)
       result.addNote(trailerSection.itinerary);
    } 
  }
