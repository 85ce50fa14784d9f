// A plain stand-in for the ad service's SDK (not the real one): the banner's size in dp.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int m_Width;
	final int m_Height;

	private AdSize(int width, int height) {
		m_Width = width;
		m_Height = height;
	}
}
