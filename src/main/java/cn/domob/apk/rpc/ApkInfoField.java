/*
 * Lists the eleven wire fields of the ApkInfo struct, each with its Thrift field id (1 to 11) and
 * its serialized name. Thrift uses these constants to go between numeric ids, names and fields.
 * The wire names mix camelCase and snake_case (for example "version_code"), and must stay exactly
 * as they are to match the peer.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ApkInfoField
implements TFieldIdEnum
{
	APK_NAME((short)1, "apkName"), 
	APK_SIZE((short)2, "apkSize"), 
	APK_ICON((short)3, "apkIcon"), 
	APK_PATH((short)4, "apkPath"), 
	VERSION_CODE((short)5, "version_code"), 
	VERSION_NAME((short)6, "version_name"), 
	ID((short)7, "id"), 
	APK_URL((short)8, "apkUrl"), 
	ICON_URL((short)9, "iconUrl"), 
	PACKAGE_NAME((short)10, "packageName"), 
	APP_NAME((short)11, "appName");

	/**
	 * Filled at class load with one entry per constant, keyed by its wire name.
	 */
	private static final Map<String, ApkInfoField> fieldsByName = new HashMap<String, ApkInfoField>();
	private final short thriftId;
	private final String fieldName;

	public short getThriftFieldId()
	{
		return thriftId;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	/**
	 * Maps a numeric id read from the wire to its constant. Unknown ids, such as 0 or 12, give
	 * null.
	 */
	public static ApkInfoField findByThriftId(int fieldId)
	{
		switch (fieldId) {
		case 1:
			return APK_NAME;
		case 2:
			return APK_SIZE;
		case 3:
			return APK_ICON;
		case 4:
			return APK_PATH;
		case 5:
			return VERSION_CODE;
		case 6:
			return VERSION_NAME;
		case 7:
			return ID;
		case 8:
			return APK_URL;
		case 9:
			return ICON_URL;
		case 10:
			return PACKAGE_NAME;
		case 11:
			return APP_NAME;
		}
		return null;
	}

	private ApkInfoField(short thriftId, String fieldName)
	{
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}

	/**
	 * Runs after both the constants and the map above are initialized, because static initializers
	 * run in textual order. If this block came before the map's declaration, it would hit a null
	 * map.
	 */
	static
	{
		for (ApkInfoField field : EnumSet.allOf(ApkInfoField.class))
			fieldsByName.put(field.getFieldName(), field);
	}
}
