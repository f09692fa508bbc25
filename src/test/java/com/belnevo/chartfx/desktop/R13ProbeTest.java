package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.annotation.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import org.junit.jupiter.api.*;

class R13ProbeTest
{
	@AfterEach void r() { TestLicense.remove(); }

	static void box(BufferedImage im, int rgb, String what)
	{
		int minx = 9999, miny = 9999, maxx = -1, maxy = -1, n = 0;
		for (int y = 0; y < im.getHeight(); y++)
			for (int x = 0; x < im.getWidth(); x++)
				if ((im.getRGB(x, y) & 0xffffff) == rgb) { n++; minx = Math.min(minx, x); maxx = Math.max(maxx, x); miny = Math.min(miny, y); maxy = Math.max(maxy, y); }
		System.out.println("R13 " + what + " n=" + n + " x " + minx + ".." + maxx + " y " + miny + ".." + maxy);
	}

	@Test void probe() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationRectangle r = new AnnotationRectangle();
		r.setColor(new Color(0x00ff00));
		r.getBorder().setColor(new Color(0xff0000));
		r.getBorder().setWidth(3);
		r.attach(2, 80, 5, 40);
		annotations.getList().add(r);
		AnnotationPath path = new AnnotationPath(new java.awt.geom.Rectangle2D.Double(10, 10, 20, 20)); path.setColor(new Color(0x0000ff)); path.attach(6, 80, 9, 40); annotations.getList().add(path);
		AnnotationRectangle r2 = new AnnotationRectangle(); r2.setColor(new Color(0xffff00)); r2.attach(6, 80, 9, 40); annotations.getList().add(r2); r2.setPaintBefore(true);
		ChartTest.paint(chart);
		BufferedImage im = ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(2), top = chart.getAxisY().valueToPixel(80);
		System.out.println("R13 expect " + left + "," + top + " .. " + chart.getAxisX().valueToPixel(5) + "," + chart.getAxisY().valueToPixel(40));
		box(im, 0x00ff00, "fill"); box(im, 0x0000ff, "path"); box(im, 0xffff00, "r2"); System.out.println("R13 m0 " + chart.markerToPixel(0, 0) + " m9 " + chart.markerToPixel(0, 9)); box(im.getSubimage(0,0,80,300), im.getRGB(58,59)&0xffffff, "m0col " + Integer.toHexString(im.getRGB(58,59))); System.out.println("R13 marker " + chart.markerToPixel(0, 2) + " v " + chart.getData().get(0,2) + " y " + chart.getAxisY().valueToPixel(chart.getData().get(0,2)) + " " + chart.getAxisX().valueToPixel(0)); for (int x = 40; x < 140; x++) System.out.print(Integer.toHexString(im.getRGB(x, 262) & 0xffffff) + " "); System.out.println(); javax.imageio.ImageIO.write(im, "png", new File("/tmp/r13.png")); com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject io=(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject)AnnotationObject.Resolver.getNETObject(r); System.out.println("R13 disp "+io.displayBounds.getX()+","+io.displayBounds.getY()+","+io.displayBounds.getWidth()+","+io.displayBounds.getHeight()+" obj "+io.objectBounds.getX()+","+io.objectBounds.getY()+" lm "+io.layoutMode+" anchor "+io.anchor);
		box(im, 0xff0000, "border");
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			chart.exportChart(FileFormat.BINARY, out);
			Chart c2 = new Chart(); Annotations a2 = new Annotations(); c2.getExtensions().add(a2);
			c2.importChart(FileFormat.BINARY, new ByteArrayInputStream(out.toByteArray()));
			System.out.println("R13 binary " + a2.getList().size());
		} catch (Throwable t) { t.printStackTrace(System.out); }
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			chart.exportChart(FileFormat.XML, out);
			System.out.println("R13 xml " + out.toString("UTF-8"));
			Chart c2 = new Chart(); Annotations a2 = new Annotations(); c2.getExtensions().add(a2);
			c2.importChart(FileFormat.XML, new ByteArrayInputStream(out.toByteArray()));
			System.out.println("R13 xml " + a2.getList().size());
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
