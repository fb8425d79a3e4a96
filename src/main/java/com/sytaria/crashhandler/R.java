package com.sytaria.crashhandler;

public final class R {

	private R() {
		// Forbidden being instantiated.
	}

	public static final class string {

		public static final int app_name = 0x7f110041;

		private string() {
		}
	}
}
