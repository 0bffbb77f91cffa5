/*
 * Draws one of three screens picked by the shared static screenState: a start screen with the
 * centred board image and a warning image, the play screen, whose board drawing is handed to the
 * static PuzzleGame, and an error screen. Each key press is turned into a game action, passed to
 * the game, and followed by a repaint. The constructor loads both images and appends the canvas
 * size to Lambo.appInfo. Paint in states 1 and 2 reads Tile.boardImage, so that image must already
 * be loaded.
 */
import game.board.PuzzleGame;
import game.board.Tile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*@wdoc 
 * @classhead - basic game 
 * */

final class GameCanvas extends Canvas{
	/**
	 * Static, so Lambo reaches the same game through canvas.game when shuffling.
	 */
	public static PuzzleGame game = new PuzzleGame();
	/**
	 * 1 is the start screen, 2 the game and 3 the error screen; Lambo.run sets 2 or 3, and any
	 * other value paints nothing.
	 */
	public static int screenState = 1;
	private Image errorImage;
	private Image warningImage;
	public GameCanvas(){	
		try {
			// A failed load is only logged and leaves the image null; paint then leaves it out.
			errorImage =  Image.createImage("/errorN70.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			warningImage =  Image.createImage("/warning.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This text becomes part of the string that Lambo.run encodes, so changing it changes the
		// key input.
		Lambo.appInfo += "Resolutioin Width: "+getWidth()+", Height: "+getHeight()+",";
	}
	
	public final void paint(Graphics g){
		if (screenState==1) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			// Centring example: a canvas 176 wide and a board 150 wide give a left edge of 13.
			int boardLeft = (getWidth()-Tile.boardImage.getWidth())/2;
			int boardTop = (getHeight()-Tile.boardImage.getHeight())/2;			
			g.drawImage(Tile.boardImage, boardLeft, boardTop, Graphics.LEFT|Graphics.TOP);
			// The warning is centred horizontally and sits 63 pixels below the vertical centre.
			if (warningImage != null)
			g.drawImage(warningImage, (getWidth()-warningImage.getWidth())/2, (getHeight()-warningImage.getHeight())/2+63, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 250, 250);
		} else 
		if (screenState==3) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (errorImage != null)
			g.drawImage(errorImage, (getWidth()-errorImage.getWidth())/2, (getHeight()-errorImage.getHeight())/2, Graphics.LEFT|Graphics.TOP);
		}
		else if (screenState==2){
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		game.draw(this, g, (getWidth()-Tile.boardImage.getWidth())/2, (getHeight()-Tile.boardImage.getHeight())/2);
		// Tile.draw narrows the clip with clipRect for each tile, so the clip is reset here to let
		// the completion text draw anywhere.
		g.setClip(0, 0, getWidth(), getHeight());
			if (game.isCompleted()){			
				g.setColor(110, 255, 22);
				// The message is drawn four times, 10 pixels apart vertically.
				for (int q=0;q<4;q++)
				g.drawString("Game Completed", getWidth()/2, getHeight()/2+q*10, Graphics.HCENTER|Graphics.BASELINE);
			}
		}
	 }
	
	public final void keyPressed(int keyCode){
			// The device key code becomes a Canvas game action such as UP or FIRE, or 0 if it has
			// none.
			int gameAction = getGameAction(keyCode);
			game.handleKey(gameAction);
			repaint();		
	}

}
