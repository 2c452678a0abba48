/*
 * Holds the single string argument, urgentData, for the senderSendUrgentData call and implements
 * Thrift's TBase contract for it. As in the sendAPK argument struct, a static block registers the
 * field's metadata. The generic accessors route through SenderSendUrgentDataArgsField, and read
 * and write look up a scheme factory by the protocol's scheme class. A null urgentData means
 * unset, and equals and compareTo treat that as a distinct state.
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

public class SenderSendUrgentDataArgs implements Serializable, Cloneable,
	TBase {
    /**
     * Struct name used when the struct is written.
     */
    static final TStruct structDesc = new TStruct(
	    "senderSendUrgentData_args");

    /**
     * Wire descriptor: Thrift id 1, type STRING.
     */
    static final TField urgentDataField = new TField("urgentData",
	    TType.STRING, (short) 1);

    /**
     * Null means unset.
     */
    public String urgentData;

    public static final Map metaDataMap;
    static {
	// The metadata is keyed by SenderSendUrgentDataArgsField. Requirement 3 is the default kind.
	Map tmpMap = new EnumMap(SenderSendUrgentDataArgsField.class);

	// No binary flag is passed, so the metadata describes urgentData as a text string rather than
	// raw bytes.
	tmpMap.put(
		SenderSendUrgentDataArgsField.URGENT_DATA,
		new FieldMetaData("urgentData", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
			TType.STRING)));

	metaDataMap = Collections.unmodifiableMap(tmpMap);

	// Registers the metadata under this class so that lookups by class can find the field.
	FieldMetaData.addStructMetaDataMap(SenderSendUrgentDataArgs.class,
		metaDataMap);
    }

    /**
     * Stores the string as given and returns this so that calls can be chained.
     */
    public final SenderSendUrgentDataArgs setUrgentData(String urgentData) {
	this.urgentData = urgentData;
	return this;
    }

    public final boolean isSetUrgentData() {
	return this.urgentData != null;
    }

    // Called after urgentData has been read; nothing to check.
    public static void validateUrgentData() {
    }

    public SenderSendUrgentDataArgs() {
    }

    /**
     * Copy constructor used by deepCopy. Sharing the String reference is enough here because Java
     * strings are immutable.
     */
    private SenderSendUrgentDataArgs(SenderSendUrgentDataArgs other) {
	if (other.isSetUrgentData()) {
	    this.urgentData = other.urgentData;
	}
    }

    public TBase deepCopy() {
	return new SenderSendUrgentDataArgs(this);
    }

    public void clear() {
	urgentData = null;
    }

    /**
     * Returns the String itself, or null when unset. Unlike the binary field, nothing is resized
     * or replaced.
     */
    public Object getFieldValue(TFieldIdEnum field) {
	switch ((SenderSendUrgentDataArgsField) field) {
	case URGENT_DATA:
	    return urgentData;
	}
	throw new IllegalStateException();
    }

    /**
     * A value that is not a String throws ClassCastException, and null clears the field.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
	switch ((SenderSendUrgentDataArgsField) field) {
	case URGENT_DATA:
	    if (value == null) {
		urgentData = null;
	    } else
		urgentData = ((String) value);
	    break;
	}
    }

    public TFieldIdEnum fieldForId(int fieldId) {
	return SenderSendUrgentDataArgsField.findByThriftId(fieldId);
    }

    public boolean isSet(TFieldIdEnum field) {
	// A null field throws IllegalArgumentException, and a constant the switch does not handle
	// throws IllegalStateException.
	if (field == null) {
	    throw new IllegalArgumentException();
	}
	switch ((SenderSendUrgentDataArgsField) field) {
	case URGENT_DATA:
	    return isSetUrgentData();
	}
	throw new IllegalStateException();
    }

    public boolean equals(Object that) {
	if ((that == null)
		|| (!(that instanceof SenderSendUrgentDataArgs))) {
	    return false;
	}
	SenderSendUrgentDataArgs thatSenderSendUrgentDataArgs = (SenderSendUrgentDataArgs) that;
	if (thatSenderSendUrgentDataArgs == null) {
	    return false;
	}

	// Two unset values count as equal. Exactly one unset value, or two different strings, returns
	// false: "a" against "a" is equal, while "a" against null is not.
	if ((this.isSetUrgentData() || thatSenderSendUrgentDataArgs
		.isSetUrgentData())
		&& (!this.isSetUrgentData()
			|| !thatSenderSendUrgentDataArgs.isSetUrgentData() || !this.urgentData
			    .equals(thatSenderSendUrgentDataArgs.urgentData))) {
	    return false;
	}

	return true;
    }

    /**
     * A constant hash stays consistent with equals, because any two equal objects share it.
     */
    public int hashCode() {
	return 0;
    }

    public int compareTo(Object other) {
	SenderSendUrgentDataArgs typedOther = (SenderSendUrgentDataArgs) other;

	int lastComparison = 0;

	// Objects of different classes are ordered by class name before the field is examined.
	if (!(getClass().equals(typedOther.getClass()))) {
	    return getClass().getName().compareTo(typedOther.getClass().getName());
	}
	// An unset field sorts first: Boolean false against true gives -1.
	lastComparison = Boolean.valueOf(isSetUrgentData()).compareTo(
		Boolean.valueOf(typedOther.isSetUrgentData()));
	if (lastComparison != 0) {
	    return lastComparison;
	}
	if (isSetUrgentData()) {
	    // For two strings, TBaseHelper.compareTo defers to String.compareTo, so set values are
	    // ordered lexicographically by UTF-16 code unit.
	    lastComparison = TBaseHelper.compareTo(urgentData,
		    typedOther.urgentData);
	    if (lastComparison != 0) {
		return lastComparison;
	    }
	}
	return 0;
    }

    /**
     * Dispatches to the scheme registered for the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
	((SchemeFactory) schemeByClass.get(iprot.getScheme())).getScheme().read(
		iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
	((SchemeFactory) schemeByClass.get(oprot.getScheme())).getScheme()
		.write(oprot, this);
    }

    /**
     * Produces, for example, senderSendUrgentData_args(urgentData:hello), or urgentData:null when
     * the field is unset.
     */
    public String toString() {
	StringBuilder sb = new StringBuilder("senderSendUrgentData_args(");

	sb.append("urgentData:");
	if (this.urgentData == null) {
	    sb.append("null");
	} else {
	    sb.append(this.urgentData);
	}
	sb.append(")");
	return sb.toString();
    }

    // No required fields to check.
    public static void validate() {
    }

    /**
     * Registers factories for the standard and tuple schemes. A protocol with any other scheme
     * class finds no entry in read or write.
     */
    private static final Map schemeByClass = new HashMap();
    static {
	schemeByClass.put(StandardScheme.class,
		new SenderSendUrgentDataArgsStandardSchemeFactory((byte) 0));
	schemeByClass.put(TupleScheme.class,
		new SenderSendUrgentDataArgsTupleSchemeFactory((byte) 0));
    }

}
