/*
 * Thrift argument struct that holds one optional string for the urgent-data call. A static block
 * builds its wire descriptors, registers a standard and a tuple serializer factory keyed by scheme
 * class, and publishes field metadata. Read and write look up the factory for the protocol's
 * scheme and delegate to it. The field counts as set only while the string is non-null, and that
 * rule drives comparison, equality, copying and the tuple bitset.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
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

public class SendUrgentDataArgs implements Serializable, Cloneable, TBase {
	static final TField urgentDataField;
	static final TStruct structDesc;
	/**
	 * Maps a scheme class to its factory; read and write fetch the entry for the protocol's
	 * getScheme(), so that scheme must be one of the two keys added below.
	 */
	private static final Map schemeMap;
	public static final Map metaDataMap;
	/**
	 * Cache that getFieldOrdinals fills on first use; it stays null until then.
	 */
	private static int[] ordinalMap;

	static {
		structDesc = new TStruct("sendUrgentData_args");
		// Field id 1 and the string type must match what both schemes read and write.
		urgentDataField = new TField("urgentData", TType.STRING, (short) 1);
		schemeMap = new HashMap();
		schemeMap.put(StandardScheme.class,
				new SendUrgentDataArgsStandardSchemeFactory((byte) 0));
		schemeMap.put(TupleScheme.class,
				new SendUrgentDataArgsTupleSchemeFactory((byte) 0));
		EnumMap enumMap = new EnumMap(SendUrgentDataArgsField.class);
		enumMap.put(
				SendUrgentDataArgsField.URGENT_DATA,
				new FieldMetaData("urgentData", TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(TType.STRING)));
		// Wrapped as read-only so callers cannot change the shared metadata, and then registered
		// under this class.
		metaDataMap = Collections.unmodifiableMap(enumMap);
		FieldMetaData.addStructMetaDataMap(SendUrgentDataArgs.class,
				metaDataMap);
	}

	public String urgentData;

	@Override
	public int compareTo(Object other) {
		SendUrgentDataArgs args = (SendUrgentDataArgs) other;
		int compareTo;
		// Different classes order by class name. Otherwise an unset field sorts before a set one,
		// and two set values compare as strings; for example, unset against "a" gives -1 because
		// false sorts before true.
		if (!this.getClass().equals(args.getClass()))
			compareTo = this.getClass().getName()
					.compareTo(args.getClass().getName());
		else {
			compareTo = Boolean.valueOf(this.isUrgentDataSet()).compareTo(
					Boolean.valueOf(args.isUrgentDataSet()));
			if (compareTo == 0) {
				if (this.isUrgentDataSet())
					compareTo = TBaseHelper.compareTo(this.urgentData,
							args.urgentData);
			}
		}
		return compareTo;
	}

	@Override
	public TBase deepCopy() {
		return new SendUrgentDataArgs(this);
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return SendUrgentDataArgsField.findByThriftId(fieldId);
	}

	@Override
	public Object getFieldValue(TFieldIdEnum tFieldIdEnum) {
		// The enum ordinal is turned into a case number through the cached table, so case 1 stands
		// for URGENT_DATA.
		switch (getFieldOrdinals()[((SendUrgentDataArgsField) tFieldIdEnum)
				.ordinal()]) {
		case 1: {
			return this.urgentData;
		}
		default: {
			throw new IllegalStateException();
		}
		}
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		// Null is rejected before the cast and the table lookup.
		if (field == null) throw new IllegalArgumentException();

		switch(getFieldOrdinals()[((SendUrgentDataArgsField)field).ordinal()]) {
			case 1:
				return this.isUrgentDataSet();
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public void setFieldValue(final TFieldIdEnum fieldIdEnum, Object obj) {
		switch (getFieldOrdinals()[((SendUrgentDataArgsField) fieldIdEnum)
				.ordinal()]) {
		case 1:
			// A null value clears the field, and isUrgentDataSet then reports it as unset.
			if (obj == null)
				this.urgentData = null;
			else
				this.urgentData = (String) obj;
		default: {
		}
		}
	}

	// Lazily maps field enum ordinals to the switch case numbers used above.
	private static int[] getFieldOrdinals() {
		// Reads the static into a local so the array is filled before it is published; callers
		// racing on first use may each build one, and every copy holds the same entries.
		int[] ordinalMap = SendUrgentDataArgs.ordinalMap;
		if (ordinalMap == null) {
			ordinalMap = new int[SendUrgentDataArgsField.values().length];
			try {
				// If the constant is absent at run time, the catch leaves its entry at 0, so
				// lookups for it reach the default branch.
				ordinalMap[SendUrgentDataArgsField.URGENT_DATA.ordinal()] = 1;
			} catch (NoSuchFieldError ex) {
			}
			SendUrgentDataArgs.ordinalMap = ordinalMap;
		}

		return ordinalMap;
	}

	public SendUrgentDataArgs() {
	}

	/**
	 * Copies the string reference only when the field is set; Java strings are immutable, so
	 * sharing the reference is enough for a deep copy.
	 */
	private SendUrgentDataArgs(final SendUrgentDataArgs sendUrgentDataArgs) {
		if (sendUrgentDataArgs.isUrgentDataSet())
			this.urgentData = sendUrgentDataArgs.urgentData;
	}

	@Override
	public void clear() {
		this.urgentData = null;
	}

	public final SendUrgentDataArgs setUrgentData(final String urgentData) {
		this.urgentData = urgentData;
		return this;
	}

	public final boolean isUrgentDataSet() {
		return this.urgentData != null;
	}

	public static void validateField() {

	}

	@Override
	public boolean equals(final Object o) {
		boolean b = false;
		if (o != null && o instanceof SendUrgentDataArgs) {
			final SendUrgentDataArgs sendUrgendataArgs = (SendUrgentDataArgs) o;
			if (sendUrgendataArgs != null) {
				final boolean b2 = this.isUrgentDataSet();
				final boolean b3 = sendUrgendataArgs.isUrgentDataSet();
				// Equal when both fields are unset, or when both are set with equal strings; one
				// set and one unset are unequal.
				if (!b2 && !b3 || b2 && b3
						&& this.urgentData.equals(sendUrgendataArgs.urgentData))
					b = true;
			}
		}
		return b;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Deserializes by asking the factory registered for the protocol's scheme class for a new
	 * scheme, which then fills this object.
	 */
	@Override
	public void read(final TProtocol tProtocol) throws TException {
		((SchemeFactory) SendUrgentDataArgs.schemeMap.get(tProtocol
				.getScheme())).getScheme().read(tProtocol, this);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("sendUrgentData_args(");
		sb.append("urgentData:");
		// A null field prints as the word null.
		if (this.urgentData == null)
			sb.append("null");
		else
			sb.append(this.urgentData);
		sb.append(")");
		return sb.toString();
	}

	public static void validate() {

	}

	/**
	 * Serializes the same way, so the scheme chosen by the protocol decides the wire layout.
	 */
	@Override
	public void write(final TProtocol tProtocol) throws TException {
		((SchemeFactory) SendUrgentDataArgs.schemeMap.get(tProtocol
				.getScheme())).getScheme().write(tProtocol, this);
	}
}
