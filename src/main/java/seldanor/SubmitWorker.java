/*
 * Builds a form submission from the dialog's controls, the flight data and a statistics table,
 * sends it on a background thread, and reports the outcome on the Swing event thread.
 * doInBackground adds fields one after another, storing the growing result in the shared
 * dialog.formData, then adds a signed field and attached files. In mode 0 it may wait for the
 * track file before posting. Config.mode chooses between two field layouts. Every exception,
 * including a non-OK response, is stored in failure, and done passes it to
 * ActionHandler7.submitFinished. Field names and messages come from a static table filled at class
 * load.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

class SubmitWorker extends SwingWorker<Object, Void> {

	/**
	 * Written by doInBackground on the worker thread and read by done, which SwingWorker runs only
	 * after doInBackground has returned; it stays null on success.
	 */
	Exception failure = null;
	final ActionHandler7 dialog;

	SubmitWorker(ActionHandler7 dialog){
		this.dialog = dialog;
	}
	
	@Override
	protected Object doInBackground() {
		try{
			int mode = Config.mode;
			
			HttpFormPoster poster=new HttpFormPoster(strings[13]);
			
			// Starts formData from an empty string. Each later call returns the accumulated data,
			// which is written back to dialog.formData.
			dialog.formData=poster.addFieldValue("", strings[30], "");
			dialog.formData=poster.addFieldValue(dialog.formData, strings[31], UrlEncoder.encode(ActionHandler7.getJumpTypeBox(dialog).getSelectedItem().toString()));
			dialog.formData=poster.addFieldValue(dialog.formData, strings[14], CalendarFormat.format(Config.getInstance().flight.getDate()));
			dialog.formData=poster.addFieldValue(dialog.formData, strings[11], UrlEncoder.encode(ActionHandler7.getPlaceBox(dialog).getSelectedItem().toString()));
			dialog.formData=poster.addFieldValue(dialog.formData, strings[3], UrlEncoder.encode(ActionHandler7.getDescriptionField(dialog).getText()));
			// Sends 1 only if the user is registered. In mode 0 it also needs a non-empty saved
			// setting and a blank other-name field, so with mode 0 a filled-in other name always
			// sends 0. In any other mode, registration alone decides.
			dialog.formData = poster.addObjectField(dialog.formData, strings[20],
				Manager.getInstance().isRegistered()
				&& (mode != 0 || !Manager.getInstance().getSetting(strings[37], "").isEmpty())
					&& (mode != 0 || ActionHandler7.getOtherNameField(dialog).getText().trim().isEmpty()) ? 1 : 0);
			// The other person's name, country, equipment and jump count are sent only in mode 0,
			// and only when the name field is not blank after trimming.
			if(mode == 0 && !ActionHandler7.getOtherNameField(dialog).getText().trim().isEmpty()){
				dialog.formData = poster.addFieldValue(dialog.formData, strings[36], UrlEncoder.encode(ActionHandler7.getOtherNameField(dialog).getText()));
				dialog.formData = poster.addFieldValue(dialog.formData, strings[18], UrlEncoder.encode(
					ActionHandler7.getOtherCountryBox(dialog).getSelectedItem().toString().replace(" ", "")));
				dialog.formData = poster.addFieldValue(dialog.formData, strings[12], UrlEncoder.encode(
					ActionHandler7.getOtherEquipmentBox(dialog).getSelectedItem().toString().trim()));
				dialog.formData=poster.addObjectField(dialog.formData, strings[9], ActionHandler7.getOtherJumpCountSpinner(dialog).getValue());
			}
			if(mode == 0){
				// Rounds the normalized value to the nearest ten. The cast binds to the rounded
				// value before the multiply, so 1235 becomes 123.5, rounds to 124 and gives 1240.
				dialog.formData=poster.addObjectField(dialog.formData, strings[26],
					(int) Math.round(UnitConversion.normalize(AppUtils.isImperial(),
						(double) dialog.rangePanel.startSpinner.getValue())/10)*10);
				dialog.formData=poster.addObjectField(dialog.formData, strings[23],
					(int) Math.round(UnitConversion.normalize(AppUtils.isImperial(),
						(double) dialog.rangePanel.endSpinner.getValue())/10)*10);
			}
			dialog.formData=poster.addFieldValue(dialog.formData, strings[19], dialog.rangePanel.windAppliedBox.isSelected()?"":"");
			// Without a track this sends 0. In a mode other than 0 it sends 1. In mode 0 it sends
			// the altitude interpolated from the spline's wind points at the start spinner value.
			dialog.formData=poster.addObjectField(dialog.formData, strings[2], dialog.useTrack?
				(mode != 0 ? 1 : AltitudePoint.interpolateAt(((SplineTrack)Config.getInstance().flight.getProfile()).getWindPoints(), (double) dialog.rangePanel.startSpinner.getValue()).altitude):0);
			dialog.formData=poster.addObjectField(dialog.formData, strings[7], dialog.useTrack?
				(mode != 0 ? 1 : AltitudePoint.interpolateAt(((SplineTrack)Config.getInstance().flight.getProfile()).getWindPoints(), (double) dialog.rangePanel.endSpinner.getValue()).altitude):0);
			dialog.formData=poster.addObjectField(dialog.formData, strings[33], dialog.useTrack?
				AltitudePoint.interpolateAt(((SplineTrack)Config.getInstance().flight.getProfile()).getWindPoints(), (double) dialog.rangePanel.startSpinner.getValue()).speed:0.0);
			double endWindSpeed = dialog.useTrack?
				AltitudePoint.interpolateAt(((SplineTrack)Config.getInstance().flight.getProfile()).getWindPoints(), (double) dialog.rangePanel.endSpinner.getValue()).speed:0.0;
			// The end wind speed goes out as a text field in modes other than 0 and as an object
			// field in mode 0. The same split is applied to the rate further down.
			if(mode != 0){
				dialog.formData=poster.addFieldValue(dialog.formData, strings[21], String.valueOf(endWindSpeed));
			}else{
				dialog.formData=poster.addObjectField(dialog.formData, strings[21], endWindSpeed);
				// Column 3 of the statistics table holds locale-formatted text. A cell equal to
				// strings[32] becomes an empty field or 0. Anything else is parsed with the
				// default-locale NumberFormat, and a ParseException lands in failure.
				dialog.formData=poster.addFieldValue(dialog.formData, strings[17], dialog.rangePanel.statsTable.getValueAt(1, 3).equals(
					strings[32])?"":String.valueOf(NumberFormat.getInstance().parse(
						(String)dialog.rangePanel.statsTable.getValueAt(1, 3)).doubleValue()));
			}
			dialog.formData=poster.addObjectField(dialog.formData, strings[6], (int)UnitConversion.normalize(
				AppUtils.isImperial(), dialog.rangePanel.statsTable.getValueAt(2, 3).equals(strings[32])?0:
					NumberFormat.getInstance().parse((String)dialog.rangePanel.statsTable.getValueAt(2, 3)).doubleValue()));
			dialog.formData=poster.addObjectField(dialog.formData, strings[35], (int)UnitConversion.normalizeDistance(
				AppUtils.isHourlySpeed(),AppUtils.isImperial(),
					dialog.rangePanel.statsTable.getValueAt(3, 3).equals(strings[32])?0:
						NumberFormat.getInstance().parse((String)dialog.rangePanel.statsTable.getValueAt(3, 3)).doubleValue()));
			dialog.formData=poster.addObjectField(dialog.formData, strings[34], UnitConversion.normalizeRate(
				AppUtils.isHourlySpeed(),AppUtils.isImperial(),
					dialog.rangePanel.statsTable.getValueAt(4, 3).equals(strings[32])?0:
						NumberFormat.getInstance().parse((String)dialog.rangePanel.statsTable.getValueAt(4, 3)).doubleValue()));
			double rate = UnitConversion.normalizeRate(
				AppUtils.isHourlySpeed(),AppUtils.isImperial(),
					dialog.rangePanel.statsTable.getValueAt(5, 3).equals(strings[32])?0:
						NumberFormat.getInstance().parse((String)dialog.rangePanel.statsTable.getValueAt(5, 3)).doubleValue());
			if(mode != 0){
				dialog.formData=poster.addFieldValue(dialog.formData, strings[10], String.valueOf(rate));
			}else{
				dialog.formData=poster.addObjectField(dialog.formData, strings[10], rate);
				dialog.formData=poster.addFieldValue(dialog.formData, strings[16], dialog.rangePanel.statsTable.getValueAt(
					7, 3).equals(strings[32])?"":String.valueOf(NumberFormat.getInstance().parse((String)
						dialog.rangePanel.statsTable.getValueAt(7, 3)).doubleValue()));
			}
			// Receives the finished formData, so every field has to be added before this call.
			poster.addSignedField(strings[5], strings[29], dialog.formData);
			poster.addFile(strings[25], new File(ActionHandler7.workDir
				+ strings[15]), strings[1]);
			if(mode == 0){
				if(Config.getInstance().flight.getProfile() instanceof SplineTrack){
					// wait up to a minute for the track, then ask whether to keep waiting
					boolean retry = false;
					while(true){
						// Polls the static ready flag once a second, for at most 60 seconds per
						// round.
						for(int i = 0; i<60 && !UploadTrackWriter.trackReady; i++){
							try{
								Thread.sleep(1000);
							}catch(InterruptedException e){}
						}
						if(!UploadTrackWriter.trackReady){
							int[] answer = new int[1];
							// The confirm dialog must run on the event thread, so invokeAndWait
							// blocks the worker until the user answers. The one-element array lets
							// the lambda hand the answer back.
							SwingUtilities.invokeAndWait(() -> answer[0] = JOptionPane.showConfirmDialog(
								MainWindow.getInstance(),
								strings[24],
								strings[27],
								JOptionPane.YES_NO_OPTION));
							retry = answer[0] == JOptionPane.YES_OPTION;
						}
						// Yes starts another 60-second round. No leaves the loop while the track
						// is still not ready, which leads to the IOException below.
						if(UploadTrackWriter.trackReady || !retry){
							break;
						}
					}
					if(!UploadTrackWriter.trackReady){
						throw new IOException(strings[8]);
					}else{
						poster.addFile(strings[4], new File(ActionHandler7.workDir
							+ strings[22] + '.' + strings[28]), strings[38]);
					}
					// Reached only after the track file has been attached.
					ActionHandler7.trackFinished(dialog);
				}
				poster.setTimeout(30000);
			}
			// Finishing the request returns the connection, which is then used to read the
			// response code and message.
			HttpURLConnection connection=(HttpURLConnection)poster.finishRequest();
			if(mode == 0){
				// Returning here skips the throw below. Every other path ends in an IOException
				// built from the response message, strings[0] and the response code.
				if(connection.getResponseCode()==HttpURLConnection.HTTP_OK)
					return null;
				if(connection.getResponseCode()==HttpURLConnection.HTTP_CONFLICT)
					ActionHandler7.onConflict(dialog, new ActionEvent(this, 0, ""));
			}else if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
				ActionHandler7.onConflict(dialog, new ActionEvent(this, 0, ""));
			}
			throw new IOException(connection.getResponseMessage()+strings[0]+connection.getResponseCode()+"");
		}catch(Exception e){
			failure=e;
		}
		return null;
	}
	
	@Override
	protected void done(){
		// Runs on the event thread once doInBackground has finished, receiving null on success.
		ActionHandler7.submitFinished(dialog, failure);
	}
	
	private static final String[] strings;
	static {
		// XOR-scrambled string table
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""
		};
		// Runs once when the class is initialized. Each character is XORed with a key chosen by
		// its position mod 5, so position 7 gives 7 % 5 = 2 and uses 47. Applying the same keys
		// twice returns the input.
		String[] strings1 = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char ac[] = encoded[i].toCharArray();
			for (int i1 = 0; i1 < ac.length; i1++) {
				char c;
				switch (i1 % 5) {
				case 0:
					c = 107;
					break;
				case 1:
					c = 62;
					break;
				case 2:
					c = 47;
					break;
				case 3:
					c = 52;
					break;
				default:
					c = 116;
					break;
				}
				ac[i1] = (char) (ac[i1] ^ c);
			}
			// Interning lets equal table entries share one String instance.
			strings1[i] = new String(ac).intern();
		}
		strings = strings1;
	}
}
