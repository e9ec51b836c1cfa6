/*
 * Base type for each kind of decoded or created content, plus a registry that turns raw scanned
 * text into the matching subclass. registerType appends classes in order. parseString reflectively
 * calls each class's own static parseString(String) and returns the first non-null result, or null
 * if none match.
 */
package com.ralmebex.qr.data;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralmebex.qr.action.Action;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public abstract class Data implements Serializable {
	private static final long serialVersionUID = 1L;

	private static List<Class<? extends Data>> types = null;

	public static Data parseString(String rawData) {
		for (Class<? extends Data> type : types) {
			try {
				// getDeclaredMethod sees only methods declared on that exact class, so a
				// registered type without its own static parseString(String) is skipped through
				// NoSuchMethodException.
				Method method = type.getDeclaredMethod("parseString", String.class);
				Data data = (Data)method.invoke(null, rawData);
				if (data != null) {
					return data;
				}
			} catch (NoSuchMethodException e) {
				// A type whose parser throws or cannot be called counts as a non-match, and the
				// loop tries the next type.
				continue;
			} catch (IllegalArgumentException e) {
				continue;
			} catch (IllegalAccessException e) {
				continue;
			} catch (InvocationTargetException e) {
				continue;
			}
		}

		return null;
	}

	public static void registerType(Class<? extends Data> type) {
		if (types == null)
			types = new LinkedList<Class<? extends Data>>();

		types.add(type);
	}

	/**
	 * Wraps the text as a QR-code result with no raw bytes or result points, the form that ZXing's
	 * result parsers take.
	 */
	protected static Result createResult(String rawData) {
		return new Result(rawData, null, null, BarcodeFormat.QR_CODE);
	}



	private boolean isSet;

	public Data(boolean isSet) {
		this.isSet = isSet;
	}

	public boolean isSet() {
		return this.isSet;
	}

	public abstract Action[] getActions();

	public abstract int getIconResourceId();

	public abstract String getName();

	public abstract int getTypeNameResourceId();

	public abstract String serialize();
}
