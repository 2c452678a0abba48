/*
 * Lists the single field of the urgent-data result and pairs its name with Thrift id 0. A static
 * block indexes constants by name, and findByThriftId maps id 0 back to SUCCESS and any other id
 * to null.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendUrgentDataResultField implements TFieldIdEnum {
	SUCCESS("success");

	private static final Map fieldsByName;
	private final String fieldName;
	private final short thriftId;

	static {
		fieldsByName = new HashMap();
		Iterator iterator = EnumSet.allOf(SendUrgentDataResultField.class)
				.iterator();
		while (iterator.hasNext()) {
			SendUrgentDataResultField fooField1 = (SendUrgentDataResultField) iterator
					.next();
			SendUrgentDataResultField.fieldsByName.put(fooField1.getFieldName(),
					fooField1);
		}
	}

	public static SendUrgentDataResultField findByThriftId(final int n) {
		SendUrgentDataResultField fooField;
		switch (n) {
		case 0: {
			fooField = SendUrgentDataResultField.SUCCESS;
			break;
		}
		default:
			fooField = null;
		}
		return fooField;
	}

	private SendUrgentDataResultField(String s) {
		// Id 0 is fixed for every constant, which matches the descriptor the result struct writes.
		this.thriftId = 0;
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
