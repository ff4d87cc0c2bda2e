/*
 * Exercises LogbookModel and LogbookDocument on a temporary logbook: saving and loading back, a
 * broken file, the renumbering steps used when a jump is inserted or removed, and text search.
 * Each test starts from an empty model sorted by column 0. The jump helper builds a jump, gives it
 * a date in whole days after the epoch and a place, adds it to the model and returns it so the
 * caller can set more fields.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LogbookModelTest {

    @BeforeClass
    public static void useTemporaryDataFolder() throws Exception {
        Fixtures.useTemporaryLogbook("logbook");
    }

    @Before
    public void emptyLogbook() {
        LogbookModel.getInstance().setJumps(null);
        // Resetting the sort keeps an order left behind by another test from changing which jump
        // sits at which index.
        LogbookModel.getInstance().setSortColumn(0, false, true);
    }

    private static Jump jump(int number, long day, String place) {
        Jump jump = new Jump(number);
        jump.setDate(new Date(day * 86400000L));
        jump.setPlace(place);
        LogbookModel.getInstance().addItem(jump);
        return jump;
    }

    @Test
    public void savedLogbookLoadsBackWithItsJumpsAndProfile() {
        // The rig goes into the shared profile, so the saved file carries equipment as well as
        // jumps.
        RigRecord rig = new RigRecord();
        rig.harness = "H1";
        rig.mainCanopy = "M";
        rig.mainSize = "170";
        // GregorianCalendar months are zero-based, so 4 is the fifth month.
        rig.inspectionDate = new GregorianCalendar(2010, 4, 6);
        DiverProfile.getInstance().getEquipments().addRecord(rig);
        DiverProfile.getInstance().setPreviousJumps(12);
        Jump first = jump(13, 15000, "Field");
        first.setExitAltitude(4000);
        first.setDeploymentAltitude(1200);
        first.setFreeFallTime(55);
        first.setTeam("Blue");
        first.setNoteFormatted("<b>x</b>");
        first.setPath("movie.mov");
        first.setTime(2.5);
        // The reserve flag is set through its column and read back after loading as
        // isMalfunctionR.
        jump(14, 15001, "Lake").setValue(LogbookModel.RESERVE, true);
        LogbookModel.getInstance().reorder();
        assertTrue(LogbookDocument.getInstance().save());
        File copy = new File(LogbookDocument.getDataFolder(), "copy.xml");
        // renameTo returns false when it fails, and the assertion catches that; the load below
        // reads the file under its new name.
        assertTrue(LogbookDocument.getInstance().getFile().renameTo(copy));

        LogbookModel.getInstance().setJumps(null);
        // Jumps and equipment are both cleared, so everything checked afterwards must come from
        // the file.
        DiverProfile.getInstance().resetEquipments();
        assertTrue(LogbookDocument.getInstance().load(copy));

        Vector<Jump> jumps = LogbookModel.getInstance().getJumps();
        assertEquals(2, jumps.size());
        Jump loaded = jumps.get(0);
        assertEquals(13, loaded.getNumber());
        assertEquals(first.getDate(), loaded.getDate());
        assertEquals("Field", loaded.getPlace());
        // Only the difference is checked: 4000 at exit less 1200 at deployment gives 2800.
        assertEquals(2800, loaded.getExitAltitude() - loaded.getDeploymentAltitude());
        assertEquals(55, loaded.getFreeFallTime());
        assertEquals("Blue", loaded.getTeam());
        assertEquals("<b>x</b>", loaded.getNoteFormatted());
        assertEquals("movie.mov", loaded.getVideo().getName());
        assertEquals(2.5, loaded.getVideo().getOffset(), 0.0);
        assertTrue(jumps.get(1).isMalfunctionR());
        assertEquals(12, DiverProfile.getInstance().getPreviousJumps());
        RigRecord loadedRig = DiverProfile.getInstance().getEquipments().getRecords().get(0);
        // Rigs have no equals shown here, so they are compared by their text and their inspection
        // date.
        assertEquals(rig.toString(), loadedRig.toString());
        assertEquals(rig.getInspectionDateAsDate(), loadedRig.getInspectionDateAsDate());
    }

    @Test
    public void anUnreadableFileLeavesTheLogbookAndItsFile() throws Exception {
        jump(1, 1, "Field");
        File current = LogbookDocument.getInstance().getFile();
        File broken = new File(LogbookDocument.getDataFolder(), "broken.xml");
        // The file stops in the middle of a tag, so it cannot be parsed.
        java.nio.file.Files.write(broken.toPath(), "<logbook><jumps".getBytes("UTF-8"));

        assertFalse(LogbookDocument.getInstance().load(broken));
        // After the failed load the document still points at its earlier file, and the one jump
        // already in the model is still there.
        assertEquals(current, LogbookDocument.getInstance().getFile());
        assertEquals(1, LogbookModel.getInstance().getRowCount());
    }

    // JumpSelectionController itself cannot be built (ColumnTablePanel stops at a hidden layout
    // constraint), so these follow its renumbering loops on the logbook it works with.
    @Test
    public void insertShiftsTheFollowingNumbersUp() {
        Jump[] jumps = new Jump[4];
        for (int n = 1; n <= 4; n++) {
            jumps[n - 1] = jump(n, n, "P" + n);
        }
        LogbookModel model = LogbookModel.getInstance();
        model.reorder();
        // The copy of jump 2 will become the new number 2.
        Jump inserted = jumps[1].copy();
        // Numbers go up from the top down, 4 to 5, then 3 to 4, then 2 to 3, so each lookup by
        // number runs while only one jump holds that number.
        for (int k = 5; k > 2; k--) {
            model.getItemByNumber(k - 1).setNumber(k);
        }
        inserted.setNumber(2);
        model.addItem(inserted);
        model.reorder();

        // After reorder the inserted jump is at index 1, and under the number sort it is also at
        // view row 1.
        assertEquals(1, model.indexOfNumber(2));
        assertSame(inserted, model.getItemByNumber(2));
        assertSame(jumps[3], model.getItemByNumber(5));
        assertEquals(1, model.toViewRow(model.indexOfNumber(2)));
    }

    @Test
    public void closingAGapTopDownRenumbersEachJumpOnce() {
        Jump[] jumps = new Jump[6];
        for (int n = 1; n <= 6; n++) {
            jumps[n - 1] = jump(n, n, "P" + n);
        }
        LogbookModel model = LogbookModel.getInstance();
        model.reorder();
        // Removing jump 3 leaves the numbers 1, 2, 4, 5 and 6.
        model.removeItem(jumps[2]);
        // as JumpSelectionController.removeSelectedEntries closes the gap: highest number first
        for (int end = 6; end > 3; end--) {
            // Each number above the gap moves down by one: 6 to 5, 5 to 4, then 4 to 3.
            model.getItemByNumber(end).setNumber(end - 1);
        }
        model.reorder();

        assertEquals(5, model.getRowCount());
        for (int index = 0; index < 5; index++) {
            assertEquals(index + 1, model.getJump(index).getNumber());
        }
        assertSame(jumps[3], model.getItemByNumber(3));
        assertSame(jumps[5], model.getItemByNumber(5));
    }

    @Test
    public void searchFindsTextInColumnsAndNotes() {
        jump(1, 1, "Lake Field").setTeam("Blue");
        jump(2, 2, "Hill").setNote("water landing");
        jump(3, 3, "Coast");
        LogbookModel model = LogbookModel.getInstance();

        // Lower-case lake finds Lake Field; with the second flag false, the columns are not
        // searched and nothing is found.
        assertEquals(1, model.search("lake", true, true).size());
        assertEquals(0, model.search("lake", false, true).size());
        assertEquals(1, model.search("water", true, true).size());
        // water appears only in a note, so with the third flag false nothing is found.
        assertEquals(0, model.search("water", true, false).size());
    }
}
