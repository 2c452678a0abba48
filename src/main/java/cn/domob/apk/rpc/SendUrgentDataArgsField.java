/*
 * Lists the single field of the urgent-data args struct and pairs its name with Thrift id 1. A
 * static block indexes each constant by field name, and findByThriftId maps a wire id back to a
 * constant.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendUrgentDataArgsField implements TFieldIdEnum {
	URGENT_DATA("urgentData");

	private static final Map fieldsByName;
	private final short thriftId;
	private final String fieldName;

	static {
		fieldsByName = new HashMap();
		Iterator iterator = EnumSet.allOf(SendUrgentDataArgsField.class)
				.iterator();
		while (iterator.hasNext()) {
			SendUrgentDataArgsField fooField1 = (SendUrgentDataArgsField) iterator
					.next();
			SendUrgentDataArgsField.fieldsByName.put(fooField1.getFieldName(),
					fooField1);
		}
	}

	/**
	 * Only id 1 resolves; any other id yields null.
	 */
	public static SendUrgentDataArgsField findByThriftId(final int n) {
		SendUrgentDataArgsField fooField = null;
		switch (n) {
		default: {
			fooField = null;
			break;
		}
		case 1: {
			fooField = SendUrgentDataArgsField.URGENT_DATA;
			break;
		}
		}
		return fooField;
	}

	private SendUrgentDataArgsField(String s) {
		// Every constant gets id 1 whatever its name, which fits the single constant declared
		// here.
		this.thriftId = 1;
		this.fieldName = s;
	}

	@Override
	public final String getFieldName() {
		return this.fieldName;
	}

	@Override
	public final short getThriftFieldId() {
		return this.thriftId;
	}
}
