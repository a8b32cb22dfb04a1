import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Grid of bordered cells, each showing one character; cells are addressed as (row, column) from
 * the top-left.
 */
public class GridPanel extends JPanel {
	InnerPanel[][] panels;
	
	private class InnerPanel extends JPanel {
		private String text = "";
		
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			
			// Draws the text at about 2/5 of the width and 2/3 of the height, which places a
			// single character near the cell's centre.
			g.drawString(text, this.getWidth()*2/5, this.getHeight()*2/3);
		}
	}
	
	public void initGrid(int row, int column) {
		this.removeAll();
		// Hidden while the cells are rebuilt, and shown again once all of them are added.
		this.setVisible(false);
		this.setLayout(new GridLayout(row, column));
		this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		
		// Replaces the whole grid, so callers must set characters and colours again afterwards.
		panels = new InnerPanel[row][column];
		for(int r=0; r<row; r++)
			for(int c=0; c<column; c++) {
				panels[r][c] = new InnerPanel();
				
				panels[r][c].setBorder(BorderFactory.createLineBorder(Color.black));
				this.add(panels[r][c]);
			}
		
		this.setVisible(true);
	}
	
	public void setChar(int row, int column, char ch) {
		panels[row][column].text = ""+ch;
		panels[row][column].repaint();
	}
	
	public void setColor(int row, int column, Color color) {
		panels[row][column].setBackground(color);
	}
	
	/**
	 * Blocks the calling thread for millis, so it is called from worker threads rather than the
	 * event thread. An interrupt cuts this wait and every later one short, so an interrupted run ends
	 * at once.
	 */
	public void flashColor(int row, int column, Color color1, Color color2, int millis) {
		panels[row][column].setBackground(color1);
		try {
			Thread.sleep(millis);
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		panels[row][column].setBackground(color2);
	}
	
	/**
	 * Restores the cell's current background after the flash.
	 */
	public void flashColor(int row, int column, Color color, int millis) {
		Color original = panels[row][column].getBackground();
		
		flashColor(row, column, color, original, millis);
	}

}
