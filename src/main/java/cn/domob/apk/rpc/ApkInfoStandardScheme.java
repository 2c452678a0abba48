/*
 * Decodes and encodes an ApkInfo struct in Thrift's field-tagged standard format. read walks field
 * headers until the STOP marker and matches each field id and wire type to one ApkInfo member.
 * write emits the members in id order from 1 to 11. Reference members are written only when
 * non-null, while apkSize, versionCode and id are written unconditionally; on read, those three
 * also call setApkSizeSet, setVersionCodeSet and setIdSet. Fields with an unknown id or a
 * mismatched wire type are skipped, so payloads that carry extra fields still decode.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class ApkInfoStandardScheme extends StandardScheme {
    /**
     * Other classes construct this scheme through the package-visible byte constructor at the end
     * of the class.
     */
    private ApkInfoStandardScheme() {
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        // The cast throws ClassCastException for any TBase other than ApkInfo. Members are
        // assigned directly on the passed object, so fields absent from the input keep their prior
        // values.
        ApkInfo apkInfo = (ApkInfo) base;
        protocol.readStructBegin();

        // Loops once per field header and ends only on a STOP type, so the sender must close the
        // struct with writeFieldStop.
        for (; ; ) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }

            // Each case checks the wire type before reading. On a mismatch the value is skipped,
            // because reading it with the wrong decoder would desynchronise the stream.
            switch (field.id) {
        case 1:
            if (field.type == TType.STRING) {
                apkInfo.apkName = protocol.readString();
                ApkInfo.noOpApkName();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 2:
            if (field.type == TType.DOUBLE) {
                // apkSize is a primitive double and cannot be null, so its presence is recorded
                // through a separate setter.
                apkInfo.apkSize = protocol.readDouble();
                apkInfo.setApkSizeSet(true);
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 3:
            if (field.type == TType.STRING) {
                // Thrift sends binary data with the STRING wire type, which is why this case tests
                // TType.STRING yet reads bytes.
                apkInfo.apkIcon = protocol.readBinary();
                ApkInfo.noOpApkIcon();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 4:
            if (field.type == TType.STRING) {
                apkInfo.apkPath = protocol.readString();
                ApkInfo.noOpApkPath();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 5:
            if (field.type == TType.I32) {
                apkInfo.versionCode = protocol.readI32();
                apkInfo.setVersionCodeSet(true);
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 6:
            if (field.type == TType.STRING) {
                apkInfo.versionName = protocol.readString();
                ApkInfo.noOpVersionName();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 7:
            if (field.type == TType.DOUBLE) {
                apkInfo.id = protocol.readDouble();
                apkInfo.setIdSet(true);
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 8:
            if (field.type == TType.STRING) {
                apkInfo.apkUrl = protocol.readString();
                ApkInfo.noOpApkUrl();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 9:
            if (field.type == TType.STRING) {
                apkInfo.iconUrl = protocol.readString();
                ApkInfo.noOpIconUrl();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 10:
            if (field.type == TType.STRING) {
                apkInfo.packageName = protocol.readString();
                ApkInfo.noOpPackageName();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        case 11:
            if (field.type == TType.STRING) {
                apkInfo.appName = protocol.readString();
                ApkInfo.noOpAppName();
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            break;
        // Ids outside 1 to 11 are skipped whole, including any nested structs or containers, which
        // keeps the reader aligned on the next header.
        default:
            TProtocolUtil.skip(protocol, field.type);
            break;
            }
            // Balances readFieldBegin for every field, whether it was read or skipped.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        ApkInfo.noOp();
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        ApkInfo apkInfo = (ApkInfo) base;
        ApkInfo.noOp();
        protocol.writeStructBegin(ApkInfo.STRUCT_DESC);
        // Null strings and binaries are left out entirely, so the reader treats them as absent and
        // keeps its own value.
        if (apkInfo.apkName != null) {
            protocol.writeFieldBegin(ApkInfo.APK_NAME_FIELD);
            protocol.writeString(apkInfo.apkName);
            protocol.writeFieldEnd();
        }
        // Written even when setApkSizeSet was never called, sending whatever value the field
        // currently holds.
        protocol.writeFieldBegin(ApkInfo.APK_SIZE_FIELD);
        protocol.writeDouble(apkInfo.apkSize);
        protocol.writeFieldEnd();
        if (apkInfo.apkIcon != null) {
            protocol.writeFieldBegin(ApkInfo.APK_ICON_FIELD);
            protocol.writeBinary(apkInfo.apkIcon);
            protocol.writeFieldEnd();
        }
        if (apkInfo.apkPath != null) {
            protocol.writeFieldBegin(ApkInfo.APK_PATH_FIELD);
            protocol.writeString(apkInfo.apkPath);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ApkInfo.VERSION_CODE_FIELD);
        protocol.writeI32(apkInfo.versionCode);
        protocol.writeFieldEnd();
        if (apkInfo.versionName != null) {
            protocol.writeFieldBegin(ApkInfo.VERSION_NAME_FIELD);
            protocol.writeString(apkInfo.versionName);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ApkInfo.ID_FIELD);
        protocol.writeDouble(apkInfo.id);
        protocol.writeFieldEnd();
        if (apkInfo.apkUrl != null) {
            protocol.writeFieldBegin(ApkInfo.APK_URL_FIELD);
            protocol.writeString(apkInfo.apkUrl);
            protocol.writeFieldEnd();
        }

        if (apkInfo.iconUrl != null) {
            protocol.writeFieldBegin(ApkInfo.ICON_URL_FIELD);
            protocol.writeString(apkInfo.iconUrl);
            protocol.writeFieldEnd();
        }
        if (apkInfo.packageName != null) {
            protocol.writeFieldBegin(ApkInfo.PACKAGE_NAME_FIELD);
            protocol.writeString(apkInfo.packageName);
            protocol.writeFieldEnd();
        }
        if (apkInfo.appName != null) {
            protocol.writeFieldBegin(ApkInfo.APP_NAME_FIELD);
            protocol.writeString(apkInfo.appName);
            protocol.writeFieldEnd();
        }
        // The STOP marker is what ends the reader's loop. Without it the peer would read past the
        // end of the struct.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * The byte is unused; it only separates this package-visible constructor from the private one.
     */
    ApkInfoStandardScheme(byte ignored) {
        this();
    }
}
