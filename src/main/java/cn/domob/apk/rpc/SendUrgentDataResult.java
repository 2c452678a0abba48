/*
 * Thrift result struct that carries a boolean success flag for the urgent-data call. A primitive
 * cannot be null, so a one-bit BitSet records whether success was assigned, and that bit, not the
 * value, drives set checks, comparison, copying and the tuple encoding. Static setup mirrors the
 * args struct: descriptors with field id 0, scheme factories keyed by scheme class and registered
 * metadata. Read and write delegate to the scheme chosen by the protocol.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendUrgentDataResult implements Serializable, Cloneable, TBase {
	/**
	 * Ordinal-to-case table built on first lookup; it stays null until then.
	 */
	private static int[] fieldOrdinals;
	private static final Map schemeMap;
	static final TField successField;
	static final TStruct structDesc;
	public static final Map metaDataMap;
	/**
	 * Bit 0 becomes true once success is assigned through a setter or read from the wire.
	 */
	private BitSet setFields;
	public boolean success;

	static {
		structDesc = new TStruct("sendUrgentData_result");
		// Id 0 with the bool type must match what both schemes read and write.
		successField = new TField("success", TType.BOOL, (short) 0);
		schemeMap = new HashMap();
		schemeMap.put(StandardScheme.class,
				new SendUrgentDataResultStandardSchemeFactory((byte) 0));
		schemeMap.put(TupleScheme.class,
				new SendUrgentDataResultTupleSchemeFactory((byte) 0));
		EnumMap enumMap = new EnumMap(SendUrgentDataResultField.class);
		enumMap.put(
				SendUrgentDataResultField.SUCCESS,
				new FieldMetaData("success", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.BOOL)));
		metaDataMap = Collections.unmodifiableMap(enumMap);
		FieldMetaData.addStructMetaDataMap(SendUrgentDataResult.class,
				metaDataMap);
	}

	public SendUrgentDataResult() {
		this.setFields = new BitSet(1);
	}

	private SendUrgentDataResult(
			final SendUrgentDataResult sendUrgentDataResult) {
		this.setFields = new BitSet(1);
		this.setFields.clear();
		// Takes the set bit from the source; success is a primitive, so copying its value
		// completes the deep copy.
		this.setFields.or(sendUrgentDataResult.setFields);
		this.success = sendUrgentDataResult.success;
	}

	@Override
	public void clear() {
		// Resets both the set bit and the value, so a cleared result looks like a newly built one.
		this.setSuccessSet(false);
		this.success = false;
	}

	public final boolean isSuccessSet() {
		return this.setFields.get(0);
	}

	public final void setSuccessSet(final boolean b) {
		this.setFields.set(0, b);
	}

	@Override
	public int compareTo(Object other) {
		SendUrgentDataResult result = (SendUrgentDataResult) other;
		int compareTo;
		// Different classes order by class name. Otherwise unset sorts before set, and two set
		// results order false before true; for example, false against true gives -1.
		if (!this.getClass().equals(result.getClass()))
			compareTo = this.getClass().getName()
					.compareTo(result.getClass().getName());
		else {
			compareTo = Boolean.valueOf(this.isSuccessSet()).compareTo(
					Boolean.valueOf(result.isSuccessSet()));
			if (compareTo == 0) {
				if (this.isSuccessSet())
					compareTo = TBaseHelper.compareTo(this.success,
							result.success);
			}
		}
		return compareTo;
	}

	@Override
	public TBase deepCopy() {
		return new SendUrgentDataResult(this);
	}

	@Override
	public TFieldIdEnum fieldForId(final int fieldId) {
		return SendUrgentDataResultField.findByThriftId(fieldId);
	}

	@Override
	public Object getFieldValue(final TFieldIdEnum tFieldIdEnum) {
		// Returns the boolean boxed as a Boolean.
		switch (getFieldOrdinals()[((SendUrgentDataResultField) tFieldIdEnum)
				.ordinal()]) {
		case 1: {
			return this.success;
		}
		default: {
			throw new IllegalStateException();
		}
		}
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) throw new IllegalArgumentException();

		switch(getFieldOrdinals()[((SendUrgentDataResultField)field).ordinal()]) {
			case 1:
				return this.isSuccessSet();
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public void setFieldValue(final TFieldIdEnum fieldIdEnum, final Object obj) {
		switch (getFieldOrdinals()[((SendUrgentDataResultField) fieldIdEnum)
				.ordinal()]) {
		case 1:
			// Null clears only the set bit and leaves the previous boolean in place.
			if (obj == null)
				this.setFields.clear(0);
			else {
				// The value must be a Boolean for this cast to succeed.
				this.success = (Boolean) obj;
				this.setSuccessSet(true);
			}
		default: {
		}
		}
	}

	// Lazily maps field enum ordinals to the switch case numbers used above.
	private static int[] getFieldOrdinals() {
		// Reads the static into a local so the table is filled before it is published; concurrent
		// first callers build identical tables.
		int[] fieldOrdinals = SendUrgentDataResult.fieldOrdinals;
		if (fieldOrdinals == null) {
			fieldOrdinals = new int[SendUrgentDataResultField.values().length];
			try {
				fieldOrdinals[SendUrgentDataResultField.SUCCESS.ordinal()] = 1;
			} catch (NoSuchFieldError noSuchFieldError) {
			}
			SendUrgentDataResult.fieldOrdinals = fieldOrdinals;
		}
		return fieldOrdinals;
	}

	@Override
	public boolean equals(final Object o) {
		boolean b = false;
		if (o != null && o instanceof SendUrgentDataResult) {
			final SendUrgentDataResult sendUrgentDataResult = (SendUrgentDataResult) o;
			// Equality looks at the boolean alone, so results whose set bits differ but whose
			// values match compare equal.
			if (sendUrgentDataResult != null)
				b = (this.success == sendUrgentDataResult.success);
		}
		return b;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Deserializes through a new scheme from the factory registered for the protocol's scheme
	 * class.
	 */
	@Override
	public void read(final TProtocol tProtocol) throws TException {
		((SchemeFactory) SendUrgentDataResult.schemeMap.get(tProtocol
				.getScheme())).getScheme().read(tProtocol, this);
	}

	@Override
	public String toString() {
		// Prints the value even when the set bit is clear, so an unset result shows false.
		return "sendUrgentData_result(success:" + this.success + ")";
	}

	public static void validate() {

	}

	/**
	 * Serializes the same way, so the protocol's scheme decides the wire layout.
	 */
	@Override
	public void write(final TProtocol tProtocol) throws TException {
		((SchemeFactory) SendUrgentDataResult.schemeMap.get(tProtocol
				.getScheme())).getScheme().write(tProtocol, this);
	}
}
