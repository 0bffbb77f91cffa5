package sound;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/** @wdoc classhead : background music from a MIDI resource
 * 
 */

public final class MidiPlayer 
{
	private MIDlet midlet;
	private String resource;
	private int loopCount;
	private Player player;
	
	public MidiPlayer(MIDlet midlet,String resource,int loopCount)
	{
		this.midlet = midlet;
		this.resource = resource;
		this.loopCount = loopCount;
	}
	
	/** @wdoc Method : play
	@param none
	@return void
*/
	public final void play()
	{
		try {
			// A failure, such as a phone with no sound device, is only logged and the MIDlet goes on.
			player = Manager.createPlayer(midlet.getClass().getResourceAsStream(resource), "audio/midi");
			player.setLoopCount(loopCount);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** @wdoc Method : stop
	@param none
	@return void
*/
	public final void stop()
	{
		try {
			if(player != null)
			{
				player.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
