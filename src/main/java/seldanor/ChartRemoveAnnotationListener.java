/*
 * Lets the user pick one annotation of the panel's model by its text from a list dialog, removes
 * it, marks the panel modified and refreshes the logbook table. The dialog's message and title
 * come from a two-entry string table filled once by the static initializer, which XORs each
 * string's characters with a five-key cycle.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

class ChartRemoveAnnotationListener implements ActionListener {
	final JumpChartPanel owner;

	ChartRemoveAnnotationListener(JumpChartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList<?> entries = owner.getModel().getAnnotations();
        // With no annotation list the action does nothing; otherwise the names are read by index
        // in list order.
        if(entries != null) {
            String names[] = new String[(entries = owner.getModel().getAnnotations()).size()];
            for(int i = 0; i < names.length; i++) {
                names[i] = owner.getModel().getAnnotation(i).text;
            }

            // strings[0] is the message and strings[1] the title; the first name is preselected,
            // and cancelling returns null.
            String name = (String)JOptionPane.showInputDialog(owner, strings[0], strings[1], JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
            if(name != null) {
                // Removal is by the chosen text rather than by index.
                owner.getModel().removeAnnotation(name);
                owner.setModified(true);
                LogbookModel.getInstance().refresh();
            }
        }
    }
    private static final String strings[];
    // Decodes the string table.
    static {
        String table[] = new String[2];
        String target[] = table;
        int i = 0;
        String s = "";
        int j = -1;
// Two passes fill the table: the first, with j = -1, stores strings[0], resets s and sets j = 0;
// the second stores strings[1] and ends the loop.
nextString:
        do
        {
            int k = j;
            char chars[] = s.toCharArray();
            int l = chars.length;
            int i1 = 0;
            // A one-character string is XORed at once; longer ones first check the index against
            // the length, then XOR one character per pass.
            boolean skip = l != 1;
            do
            {
                if(!skip)
                {
                    char source[] = chars;
                    int length = l;
                    int index = i1;
                    do
                    {
                        char c = source[index];
                        char key;
                        switch(i1 % 5)
                        {
                        default:
                            key = 'v';
                            break;

                        case 0:
                            key = 'd';
                            break;

                        case 1:
                            key = '?';
                            break;

                        case 2:
                            key = 'o';
                            break;

                        case 3:
                            key = '\177';
                            break;
                        }
                        chars[i1] = (char)(c ^ key);
                        i1++;
                        if(length != 0)
                            break;
                        source = chars;
                        index = i1;
                    } while(true);
                    skip = true;
                    continue;
                }
                if(l <= i1)
                    break;
                skip = false;
            } while(true);
            s = (new String(chars)).intern();
            switch(k)
            {
            case 0:
                target[i] = s;
                break;

            default:
                target[i] = s;
                target = table;
                i = 1;
                s = "";
                j = 0;
                continue nextString;
            }
            break;
        } while(true);
        strings = table;
    }
}
