package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Wraps a list of Annotation objects for XStream, which writes the list size as the
 * "size" attribute and each entry as an "annotation" element.
 * 
 */
class AnnotationList
{
   /**
    * Constructs an AnnotationList from the supplied list.
    * 
    * @param list the list to be encapsulated by the AnnotationList.
    *             Invariant: none
    */
   AnnotationList(ArrayList<Annotation> list)
   {
      annotations = list;
      size = annotations .size();
   }

   /**
    * Returns the list contained in the AnnotationList.
    * 
    * @return the list contained in the AnnotationList
    *         Invariant: none
    */
   ArrayList<Annotation> getAnnotations()
   {
      return annotations;
   }

   @XStreamAsAttribute @XStreamAlias("size") private int size;
   @XStreamImplicit (itemFieldName = "annotation") private ArrayList<Annotation> annotations;
}
