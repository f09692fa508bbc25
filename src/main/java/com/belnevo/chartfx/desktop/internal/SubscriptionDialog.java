/*
 * Shows a modal Swing notice that a subscription will expire in a number of days or has already
 * expired, with the serial number built into the renewal text. SubscriptionResources turns
 * daysLeft into image paths, header wording and label colors. SubscriptionPanel builds the whole
 * layout once in its constructor. Inside a JLayeredPane, the header, logo and body are placed with
 * absolute bounds, while GroupLayout arranges that pane, a separator and the close button.
 * daysLeft above 60 makes the image-path methods throw, so callers must pass 60 or less.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.DateTime;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

public class SubscriptionDialog {
	private static final long serialVersionUID = -4409040161693158098L;

	static class SubscriptionResources {
		private static final String BASE_PATH = "/com/belnevo/chartfx/desktop/internal/UI/Subscription";

		static String logoPath() {
			return BASE_PATH + "/StudioFX_logo.png";
		}

		/**
		 * Uses nested thresholds: above 60 throws ArgumentOutOfRangeException, 31 to 60 is blue, 8
		 * to 30 is yellow, and 7 or less is red, including zero and negatives. For example, 45
		 * gives blue, 10 gives yellow, and both 3 and -2 give red.
		 */
		static String headerImagePath(int daysLeft) {
			// more than 60 days left is not a valid state for this dialog
			if (daysLeft <= 60)
				if (daysLeft <= 30)
					if (daysLeft <= 7)
						if (daysLeft >= 1)
							return BASE_PATH + "/SubscriptionHeaderRed.png";
						else
							return BASE_PATH + "/SubscriptionHeaderRed.png";
					else
						return BASE_PATH + "/SubscriptionHeaderYellow.png";
				else
					return BASE_PATH + "/SubscriptionHeaderBlue.png";
			else
				throw new com.belnevo.sfxnet.internal.ArgumentOutOfRangeException();
		}

		/**
		 * Uses the same thresholds as the header, except that values of 0 or less pick the expired
		 * icon. So 1 gives the red icon and 0 gives the expired one.
		 */
		static String iconImagePath(int daysLeft) {
			// more than 60 days left is not a valid state for this dialog
			if (daysLeft <= 60)
				if (daysLeft <= 30)

					if (daysLeft <= 7)
						if (daysLeft >= 1)
							return BASE_PATH + "/SubscriptionIconRed.png";
						else
							return BASE_PATH + "/SubscriptionIconExpired.png";
					else
						return BASE_PATH + "/SubscriptionIconYellow.png";
				else
					return BASE_PATH + "/SubscriptionIconBlue.png";
			else
				throw new com.belnevo.sfxnet.internal.ArgumentOutOfRangeException();
		}

		/**
		 * Zero still counts as "will expire in", so 0 pairs with "0 days." from daysLeftText.
		 */
		static String headerText(int daysLeft) {
			if (daysLeft >= 0)
				return "Your Studio FX Subscription will expire in ";
			else
				return "Your Studio FX Subscription expired on ";
		}

		/**
		 * For zero or more days it builds the count with a plural suffix: 1 gives "1 day." and 0
		 * or 5 gives "0 days." or "5 days.". For a negative count it subtracts that many whole
		 * days from now and formats the date, so -3 gives the date three days ago to finish
		 * "expired on ".
		 */
		static String daysLeftText(int daysLeft) {
			if (daysLeft >= 0)
				return daysLeft + " day" + ((daysLeft != 1) ? "s." : ".");
			else
				return DateTime.getNow().subtract(new com.belnevo.sfxnet.internal.TimeSpan(-daysLeft, 0, 0, 0)).toDateString();
		}

		/**
		 * Returns the same value for red, green and blue: 7 days or fewer gives 255 (white), and
		 * more gives 139 (0x8B) gray.
		 */
		static Color headerColor(int daysLeft) {
			int c;
			if (daysLeft <= 7)
				c = 0xFF;
			else
				c = 0x8B;
			return new Color(c, c, c);
		}

		/**
		 * Gives white text at 7 days or fewer and dark gray (60,59,59) otherwise, using the same
		 * cutoff as headerColor.
		 */
		static Color daysLeftColor(int daysLeft) {
			if (daysLeft <= 7)
				return new Color(255, 255, 255);
			else
				return new Color(60, 59, 59);
		}
	}
	
	/**
	 * The dialog is modal with no owner frame, so setVisible(true) blocks the calling thread until
	 * the dialog closes. The title appends the raw daysLeft number, and pack sizes the dialog to
	 * the panel's fixed 769x550 preferred size.
	 */
	public static void showDialog(int daysLeft, String serialNumber) {
		JDialog dialog = new JDialog((Frame)null, "Contoso Subscription" + daysLeft, true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setContentPane(new SubscriptionPanel(daysLeft, serialNumber, dialog));
		dialog.pack();
		dialog.setVisible(true);
	}
	
	static class SubscriptionPanel extends javax.swing.JPanel {
		private static final long serialVersionUID = 7969381198732242146L;
		
		private javax.swing.JLayeredPane bodyPane;
		private com.belnevo.sfxnet.internal.ImagePanel headerNotice;
		private com.belnevo.sfxnet.internal.ImagePanel logoPanel;
		private com.belnevo.sfxnet.internal.ImagePanel iconPanel;
		private javax.swing.JButton closeButton;
		private javax.swing.JSeparator footerSeparator;

		private javax.swing.JLabel headerLabel;
		private javax.swing.JLabel daysLeftLabel;

		private javax.swing.JLabel bodyText;
		private java.awt.Window window;

		private SubscriptionPanel(int daysLeft, String serialNumber, java.awt.Window window) {
			this.window = window;
			bodyPane = new javax.swing.JLayeredPane();
			logoPanel = new com.belnevo.sfxnet.internal.ImagePanel(SubscriptionResources.logoPath());
						
			
			// Both image paths are resolved before any component is configured, so a daysLeft
			// above 60 throws here and no panel is built.
			headerNotice = new com.belnevo.sfxnet.internal.ImagePanel(SubscriptionResources.headerImagePath(daysLeft));
			headerLabel = new javax.swing.JLabel();
			iconPanel = new com.belnevo.sfxnet.internal.ImagePanel(SubscriptionResources.iconImagePath(daysLeft));
			daysLeftLabel = new javax.swing.JLabel();
            bodyText = new javax.swing.JLabel();
			closeButton = new javax.swing.JButton();
			footerSeparator = new javax.swing.JSeparator();

			setBackground(new java.awt.Color(255, 255, 255));
			// Min, max and preferred sizes are all set to 769x550, which fixes the panel at that
			// size under layout.
			setMaximumSize(new java.awt.Dimension(769, 550));
			setMinimumSize(new java.awt.Dimension(769, 550));
			setName("SubscriptionUIPanel");
			setPreferredSize(new java.awt.Dimension(769, 550));

			bodyPane.setBackground(new java.awt.Color(248, 245, 238));
			bodyPane.setName("body");
			bodyPane.setOpaque(true);

			logoPanel.setName("logo");
			logoPanel.setPreferredSize(new java.awt.Dimension(171, 171));

			org.jdesktop.layout.GroupLayout logoPanelLayout = new org.jdesktop.layout.GroupLayout(logoPanel);
			logoPanel.setLayout(logoPanelLayout);
			logoPanelLayout.setHorizontalGroup(
					logoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 170, Short.MAX_VALUE));
			logoPanelLayout.setVerticalGroup(
					logoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 171, Short.MAX_VALUE));

			// JLayeredPane has no layout manager by default, so each child placed on it needs
			// explicit bounds to appear.
			logoPanel.setBounds(600, 0, 171, 171);
			bodyPane.add(logoPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);

			headerNotice.setMaximumSize(new java.awt.Dimension(769, 115));
			headerNotice.setMinimumSize(new java.awt.Dimension(769, 115));
			headerNotice.setName("headerNotice");
			headerNotice.setPreferredSize(new java.awt.Dimension(769, 115));


			iconPanel.setName("icon");
			iconPanel.setPreferredSize(new java.awt.Dimension(24, 24));

			org.jdesktop.layout.GroupLayout iconPanelLayout = new org.jdesktop.layout.GroupLayout(iconPanel);
			iconPanel.setLayout(iconPanelLayout);
			iconPanelLayout.setHorizontalGroup(
					iconPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 24, Short.MAX_VALUE));
			iconPanelLayout.setVerticalGroup(
					iconPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 24, Short.MAX_VALUE));

			headerLabel.setFont(new java.awt.Font("Segoe UI", 0, 18));
			headerLabel.setForeground(SubscriptionResources.headerColor(daysLeft));
			headerLabel.setText(SubscriptionResources.headerText(daysLeft));
			headerLabel.setName("headerText");

			daysLeftLabel.setFont(new java.awt.Font("Segoe UI", 1, 18));
			daysLeftLabel.setForeground(SubscriptionResources.daysLeftColor(daysLeft));
			daysLeftLabel.setText(SubscriptionResources.daysLeftText(daysLeft));
			daysLeftLabel.setName("daysLeft");
			
			org.jdesktop.layout.GroupLayout headerNoticeLayout = new org.jdesktop.layout.GroupLayout(headerNotice);
			headerNotice.setLayout(headerNoticeLayout);
			headerNoticeLayout.setHorizontalGroup(
					headerNoticeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(headerNoticeLayout.createSequentialGroup()
							.add(36, 36, 36)
							.add(headerLabel)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(daysLeftLabel)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(iconPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addContainerGap(309, Short.MAX_VALUE)));
			// The vertical spacing adds up to the header height: a flexible top gap of 63, a label
			// row of 30 and a bottom gap of 22 make 115. The two labels share a baseline, and the
			// icon is aligned with them at the trailing edge.
			headerNoticeLayout.setVerticalGroup(
					headerNoticeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, headerNoticeLayout.createSequentialGroup()
							.addContainerGap(63, Short.MAX_VALUE)
							.add(headerNoticeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
									.add(iconPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.add(headerNoticeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
											.add(daysLeftLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
											.add(headerLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
							.add(22, 22, 22)));

			headerNotice.setBounds(0, 0, 769, 115);
			bodyPane.add(headerNotice, javax.swing.JLayeredPane.DEFAULT_LAYER);
			
			// JLabel renders text that begins with <html> as styled HTML. serialNumber is placed
			// into the renewal line unchanged.
			bodyText.setText("<html><body style=\"font-family:Segoe UI, sans serif;\">"+
					 "<p style=\"font-size:12px; font-weight: normal; color:" + "#555555" + "\">Make sure to renew your "+
					 "Studio FX subscription to continue to have access to<br/>features including:</p>"+

					 "<ul style=\"font-size: 9px; font-weight: normal; margin-left: 14; padding-left: 1em;\">"+
					 "<li style=\"font-size:12px; font-weight: normal; color:" + "#090909" + "; margin-left: 0; padding-left: 0;\">"+
					 "Updates and Service Packs"+
					 "<p style=\"font-size:9px; font-weight: normal; color:" + "#777777" + "; margin: 0; padding: 0\">"+
					 "Access to the latest updates and service packs available for all your subscription products."+
					 "</p>"+
					 "<p style=\"font-size:5px;\"><br/></p>"+
					 "</li>"+

					 "<li style=\"font-size:12px; font-weight: normal; color:" + "#090909" + "; margin-left: 0; padding-left: 0\">"+
					 "Upgrades to New Versions" +
					 "<p style=\"font-size:9px; font-weight: normal; color:" + "#777777" + "; margin: 0; padding: 0\">" +
					 "Download all the new versions of our development products, including all new features." +
					 "</p>"+
					 "<p style=\"font-size:5px;\"><br/></p>"+
					 "</li>"+

					 "<li style=\"font-size:12px; font-weight: normal; color:" + "#090909" + "; margin-left: 0; padding-left: 0\">"+
					 "Priority Support" +
					 "<p style=\"font-size:9px; font-weight: normal; color:" + "#777777" + "; margin: 0; padding: 0\">"+
					 "Comprehensive priority support for your development team, that will assist you in any "+
					 "Contoso product related question." +
					 "</p>"+
					 "<p style=\"font-size:5px;\"><br/></p>"+
					 "</li>"+

					 "<li style=\"font-size:12px; font-weight: normal; color:" + "#090909" + "; margin-left: 0; padding-left: 0\">"+
					 "Installer Download" +
					 "<p style=\"font-size:9px; font-weight: normal; color:" + "#777777" + "; margin: 0; padding: 0\">"+
					 "Access to our centralized download center, where you can find all the latest development versions "+
					 "of our award winning products."+
					 "</p>"+
					 "<p style=\"font-size:5px;\"><br/></p>"+
					 "</li>"+
					 "</ul>"+

					 "<p style=\"font-size:11px; font-weight: bold; color:" + "#327997" + ";\">"+
					 "To renew your subscription please visit contoso.example/renew/?serial=" + serialNumber +
					 "</p>"+
					 "<p style=\"font-size:11px;\"><br/></p>"+
					 "<p style=\"font-size:9px; color:#327997;\">" + "For more information about subscriptions please visit contoso.example/moreinfo." + "</p>"+
					 "</body></html>");
			
			bodyText.setVerticalAlignment(SwingConstants.TOP);
			bodyText.setName("bodyText");
			// The left edge of 36 matches the header text inset, and the top of 150 starts the
			// body 35 pixels below the 115-pixel header. Top alignment keeps short text at the top
			// of the 350-pixel area instead of centering it.
			bodyText.setBounds(36, 150, 730, 350);
			bodyPane.add(bodyText, javax.swing.JLayeredPane.DEFAULT_LAYER);
				
			
			closeButton.setLabel("close");
			closeButton.setName("close");
			// The listener reads the window field passed to the constructor. It hides the window
			// and then disposes it, and does nothing when no window was given.
			closeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					if (window == null)
						return;
					window.setVisible(false);
					window.dispose();
				}
			});

			footerSeparator.setForeground(new java.awt.Color(155, 155, 153));
			footerSeparator.setName("footerSeparator");
			footerSeparator.setPreferredSize(new java.awt.Dimension(769, 1));

			org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
			setLayout(layout);
			// The flexible 702 gap pushes the close button to the right edge, while the separator
			// and body pane each stretch across the full 769 width.
			layout.setHorizontalGroup(
					layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
							.addContainerGap(702, Short.MAX_VALUE)
							.add(closeButton)
							.addContainerGap())
							.add(footerSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 769, Short.MAX_VALUE)
							.add(org.jdesktop.layout.GroupLayout.TRAILING, bodyPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 769, Short.MAX_VALUE));
			// The body pane takes the first 503 pixels and can grow, followed by the 1-pixel
			// separator, a related gap, the button and a container gap. Any extra height goes to
			// the body pane.
			layout.setVerticalGroup(
					layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
							.add(bodyPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
							.add(footerSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(closeButton)
							.addContainerGap()));
		}

	}
}
