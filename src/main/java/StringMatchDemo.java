import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StringMatchDemo extends JFrame{
	/**
	 * Three rows: document field, pattern field and buttons. Button clicks start matching on a new
	 * thread, because check() sleeps while it flashes cells and the window would freeze if it ran
	 * on the event thread. A panel's earlier run is ended first, so its grid is not rebuilt under it.
	 */
	private class InputPanel extends JPanel implements ActionListener {
		JTextField doc, pat;
		JButton botNaive, botJump, botKMP, botTogether;
		
		public void actionPerformed(ActionEvent e) {
			if(e.getSource()==botNaive) {
				stop(0);
				smp[0].setInput(ip.doc.getText(), ip.pat.getText());
				(runs[0] = new Thread(smp[0])).start();
			}
			else if(e.getSource()==botJump) {
				stop(1);
				smp[1].setInput(ip.doc.getText(), ip.pat.getText());
				(runs[1] = new Thread(smp[1])).start();
			}
			else if(e.getSource()==botKMP) {
				stop(2);
				smp[2].setInput(ip.doc.getText(), ip.pat.getText());
				(runs[2] = new Thread(smp[2])).start();
			}
			else {
				// All three grids are rebuilt before any run starts, so the three panels animate
				// side by side on the same input.
				for(int i=0; i<3; i++)
					stop(i);
				for(int i=0; i<3; i++)
					smp[i].setInput(ip.doc.getText(), ip.pat.getText());
				for(int i=0; i<3; i++)
					(runs[i] = new Thread(smp[i])).start();
				
			}
				
		}
		
		/**
		 * Interrupts panel i's last run, which then ends without waiting, and waits for it.
		 */
		private void stop(int i) {
			if(runs[i] == null)
				return;
			runs[i].interrupt();
			try {
				runs[i].join();
			} catch(InterruptedException e) {}
		}
		
		public InputPanel() {
			this.setLayout(new GridLayout(3, 1));
			
			// The text fields are read when the panels are built and again on each click; later
			// edits take effect only through a button.
			doc = new JTextField("abcabcabcacabcabcaadabcabc");
			pat = new JTextField("abcabcacabd");
			botNaive = new JButton("Naive");
			botJump = new JButton("Jump");
			botKMP = new JButton("KMP");
			botTogether = new JButton("RUN");
			
			JPanel docPanel = new JPanel();
			docPanel.add(new JLabel("string: "));
			docPanel.add(doc);
			doc.setPreferredSize(new Dimension(800, 20));
			this.add(docPanel);
			
			JPanel patPanel = new JPanel();
			patPanel.add(new JLabel("pattern: "));
			patPanel.add(pat);
			pat.setPreferredSize(new Dimension(800, 20));
			this.add(patPanel);
			
			JPanel panelButton = new JPanel();
			panelButton.add(botNaive);
			botNaive.addActionListener(this);
			panelButton.add(botJump);
			botJump.addActionListener(this);
			panelButton.add(botKMP);
			botKMP.addActionListener(this);
			panelButton.add(botTogether);
			botTogether.addActionListener(this);
			this.add(panelButton);
		}
	}
	
	/***** attributes *****/
	private InputPanel ip;
	/**
	 * Index 0 is naive, 1 is jump and 2 is KMP, matching the buttons.
	 */
	private StringMatchPanel[] smp = new StringMatchPanel[3];
	/**
	 * The last thread started on each panel, by the same index.
	 */
	private Thread[] runs = new Thread[3];
	/***** attributes *****/
	
	private StringMatchDemo() {
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		
		ip = new InputPanel();
		this.add(ip);
		smp[0] = new NaiveStringMatchPanel(ip.doc.getText(), ip.pat.getText());
		smp[1] = new JumpStringMatchPanel(ip.doc.getText(), ip.pat.getText());
		smp[2] = new KMPStringMatchPanel(ip.doc.getText(), ip.pat.getText());
		
		this.add(smp[0]);
		this.add(smp[1]);
		this.add(smp[2]);
		
		this.setSize(1024, 768);
		this.setVisible(true);
	}
	
	public static void main(String[] args) {
		new StringMatchDemo();
	}

}
