/*
 * Encodes ApkInfo in Thrift's compact tuple form. write first emits an 11-bit presence mask, with
 * bit n meaning the field with Thrift id n+1 is set, then writes only the set fields' values in id
 * order. read consumes the same mask and values in the same order. For example, with only apkName
 * and versionCode set, the mask has bits 0 and 4, followed by one string and one i32.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

  class ApkInfoTupleScheme extends TupleScheme<ApkInfo>
  {
    private ApkInfoTupleScheme()
    {
    }

    /**
     * The byte is ignored. It only gives package code a way to build the scheme while the
     * no-argument constructor stays private.
     */
    ApkInfoTupleScheme(byte marker)
    {
      this();
    }

    public void write(TProtocol prot, ApkInfo struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isApkNameSet()) {
        optionals.set(0);
      }
      if (struct.isApkSizeSet()) {
        optionals.set(1);
      }
      if (struct.isApkIconSet()) {
        optionals.set(2);
      }
      if (struct.isApkPathSet()) {
        optionals.set(3);
      }
      if (struct.isVersionCodeSet()) {
        optionals.set(4);
      }
      if (struct.isVersionNameSet()) {
        optionals.set(5);
      }
      if (struct.isIdSet()) {
        optionals.set(6);
      }
      if (struct.isApkUrlSet()) {
        optionals.set(7);
      }
      if (struct.isIconUrlSet()) {
        optionals.set(8);
      }
      if (struct.isPackageNameSet()) {
        optionals.set(9);
      }
      if (struct.isAppNameSet()) {
        optionals.set(10);
      }
      // The width 11 must equal the width passed to readBitSet in read. A new field needs a new
      // bit, and the width must grow on both sides, or the peers misread every value after the
      // mask.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the mask bits, because the tuple form has no field tags
      // to resynchronize on.
      if (struct.isApkNameSet()) {
        oprot.writeString(struct.apkName);
      }
      if (struct.isApkSizeSet()) {
        oprot.writeDouble(struct.apkSize);
      }
      if (struct.isApkIconSet()) {
        oprot.writeBinary(struct.apkIcon);
      }
      if (struct.isApkPathSet()) {
        oprot.writeString(struct.apkPath);
      }
      if (struct.isVersionCodeSet()) {
        oprot.writeI32(struct.versionCode);
      }
      if (struct.isVersionNameSet()) {
        oprot.writeString(struct.versionName);
      }
      if (struct.isIdSet()) {
        oprot.writeDouble(struct.id);
      }
      if (struct.isApkUrlSet()) {
        oprot.writeString(struct.apkUrl);
      }
      if (struct.isIconUrlSet()) {
        oprot.writeString(struct.iconUrl);
      }
      if (struct.isPackageNameSet()) {
        oprot.writeString(struct.packageName);
      }
      if (struct.isAppNameSet())
        oprot.writeString(struct.appName);
    }

    public void read(TProtocol prot, ApkInfo struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The mask is read before any value, because its bits alone say which values follow.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.apkName = iprot.readString();
        ApkInfo.noOpApkName();
      }
      if (incoming.get(1)) {
        // apkSize, versionCode and id are primitive double and int fields, so after reading, their
        // presence is recorded by setting the struct's flag explicitly.
        struct.apkSize = iprot.readDouble();
        struct.setApkSizeSet(true);
      }
      if (incoming.get(2)) {
        struct.apkIcon = iprot.readBinary();
        ApkInfo.noOpApkIcon();
      }
      if (incoming.get(3)) {
        struct.apkPath = iprot.readString();
        ApkInfo.noOpApkPath();
      }
      if (incoming.get(4)) {
        struct.versionCode = iprot.readI32();
        struct.setVersionCodeSet(true);
      }
      if (incoming.get(5)) {
        struct.versionName = iprot.readString();
        ApkInfo.noOpVersionName();
      }
      if (incoming.get(6)) {
        struct.id = iprot.readDouble();
        struct.setIdSet(true);
      }
      if (incoming.get(7)) {
        struct.apkUrl = iprot.readString();
        ApkInfo.noOpApkUrl();
      }
      if (incoming.get(8)) {
        struct.iconUrl = iprot.readString();
        ApkInfo.noOpIconUrl();
      }
      if (incoming.get(9)) {
        struct.packageName = iprot.readString();
        ApkInfo.noOpPackageName();
      }
      if (incoming.get(10)) {
        struct.appName = iprot.readString();
        ApkInfo.noOpAppName();
      } 
    }
  }
