import com.belnevo.chartfx.desktop.Chart;
import com.belnevo.chartfx.desktop.FileFormat;
import com.belnevo.chartfx.desktop.Gallery;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a chart of two series as bars in a window, or, given a file name, writes it as an image.
 */
public class ChartExample
{
	public static void main(String[] args)
	{
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(6);
		for (int point = 0; point < 6; point++)
		{
			chart.getData().set(0, point, 10 + point * 5);
			chart.getData().set(1, point, 40 - point * 4);
		}
		chart.setGallery(Gallery.BAR);

		if (args.length > 0)
		{
			chart.exportChart(FileFormat.BITMAP, args[0]);
			return;
		}
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Chart");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(chart);
			frame.setSize(600, 400);
			frame.setVisible(true);
		});
	}
}
