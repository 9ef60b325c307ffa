/*
 * String constants shared by other code, split into filter names and three item-type keys; nothing
 * here runs or changes at runtime.
 */
package com.garreza.camera.plus.ultils;

/**
 * String keys shared across the app
 */
public class FilterKeys {
	public static final String APPLE_CAMERA = "applecamera";
	public static final String SAVE_WITH_FILTER = "save_with_filter";
	public static final String FILTER_1977 = "filter_1977";
	public static final String BLACKBOARD = "balackboard";
	public static final String WHITE_BOARD = "White_board";
	public static final String NEGATIVE = "Negative";
	public static final String NONE = "None";
	public static final String CHROME = "Chrome";
	public static final String BLUE = "Blue";
	public static final String TRANSFER = "Transfer";
	public static final String POSTERIZE = "Posterize";
	/**
	 * The three TYPE_ values share a type_ prefix. Because these are compile-time constants,
	 * callers get the value inlined, so changing one needs those callers recompiled.
	 */
	public static final String TYPE_COLOR = "type_color";
	public static final String TYPE_STICKER = "type_sticker";
	public static final String TYPE_BACKGROUND = "type_background";

}
