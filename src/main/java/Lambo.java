/*
 * A MIDlet that starts the music and shows the canvas with Exit and Ok; pressing Ok runs a check
 * on a new thread. run pads or trims appInfo to 130 characters, appends keySuffix, encodes the
 * result with ByteEncoder and passes it with phoneNumber to KeyChecker.verify three times. If the
 * checks pass, it adds Cheat and Shuffle, removes Ok and shows the game screen. Any exception
 * shows the error screen instead. appInfo is built up by both constructors, so its content depends
 * on the order in which they run.
 */
import game.board.Tile;

import security.KeyChecker;
import codec.ByteEncoder;
import sound.MidiPlayer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Lambo extends MIDlet implements Runnable, CommandListener {
	private Display display;
	private static GameCanvas canvas;
	private Command okCommand = new Command("Ok",  Command.OK, 1);
	private Command exitCommand = new Command("Exit",  Command.EXIT, 1);
	private Command cheatCommand = new Command("Cheat",  Command.OK, 1);
	private Command shuffleCommand = new Command("Shuffle",  Command.OK, 2);

	private boolean cheatEnabled = false;
	private MidiPlayer player = new MidiPlayer(this,"/drivingbhf2.mid",1);
	
	private static String phoneNumber = "+100200300";
	public static String appInfo = "HR214M";
	private static String keySuffix = "HR214M_Final";
	
	public Lambo() {
		player.play();
		display = Display.getDisplay(this);
		// Must come before the next line, so the canvas size text lands in appInfo ahead of the
		// colour text.
		canvas = new GameCanvas();		
		appInfo += "Colored:"+display.isColor()+" ,Colors: "+display.numColors();
		canvas.addCommand(exitCommand);
		canvas.addCommand(okCommand);
		canvas.setCommandListener(this);
		canvas.repaint();		
	}

	public void startApp() {
		display.setCurrent(canvas);
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {
		player.stop();
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) { 			
			// Each Ok press starts a new thread until run removes the Ok command.
			Thread t = new Thread(this);
			t.start();
		}
		else if (command == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		}
		else if (command == cheatCommand) {
			// showNumbers is static, so this toggles the number overlay on every tile.
			cheatEnabled = !cheatEnabled;
			Tile.setShowNumbers(cheatEnabled);
			canvas.repaint();
		}
		else if (command == shuffleCommand) {
			canvas.game.shuffle();
			canvas.repaint();
		}		
	}	
	
	public void run() {
		try {
			KeyChecker kc = new KeyChecker();
			Byte[] key = null;
			ByteEncoder be = new ByteEncoder();
			
			String fullKeySequence = null;

			System.out.print(appInfo.length());
			// Doubling happens only once: a length of 100 becomes 200 and is trimmed to 130, but a
			// length under 65 stays under 130, so substring(0,130) throws and the catch shows the
			// error screen.
			if (appInfo.length() < 130) {				
				appInfo += appInfo;
			}
			if (appInfo.length() > 130)
			appInfo = appInfo.substring(0,130);
			fullKeySequence = appInfo.substring(0,130)+keySuffix;
			key = be.encode(fullKeySequence);
			// A failed check throws a plain Exception to reach the error branch.
			if (!KeyChecker.verify(phoneNumber, key))
				throw new Exception();
			fullKeySequence = appInfo.substring(0,130)+keySuffix;
			key = be.encode(fullKeySequence);
			if (!KeyChecker.verify(phoneNumber, key))
				throw new Exception();
			fullKeySequence = appInfo.substring(0,130)+keySuffix;
			key = be.encode(fullKeySequence);
			if (!KeyChecker.verify(phoneNumber, key))
				throw new Exception();			
			canvas.addCommand(cheatCommand);
			canvas.addCommand(shuffleCommand);
			canvas.removeCommand(okCommand);
			canvas.screenState = 2;		
			canvas.repaint();
		} catch (Exception e) {
			canvas.screenState = 3;		
			canvas.repaint();
			System.out.println("conn.send(txtMsg)");
			e.printStackTrace(); 
					
		}
	}	
}
