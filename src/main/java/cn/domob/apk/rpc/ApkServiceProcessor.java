/*
 * Server-side dispatcher that routes each incoming call, by its method name, to a process
 * function. That function decodes the arguments and invokes the service implementation given to
 * the constructor.
 */
package cn.domob.apk.rpc;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApkServiceProcessor extends TBaseProcessor implements TProcessor {
	private static final Logger logger;

	static {
		logger = LoggerFactory.getLogger(ApkServiceProcessor.class.getName());
	}

	public ApkServiceProcessor(ApkService apkService) {
		super(apkService, createProcessMap());
	}

	/**
	 * Keys must match the method names the client sends; a name missing here has no handler to
	 * run.
	 */
	private static Map createProcessMap() {
		HashMap hashMap = new HashMap();
		hashMap.put("sendAPKInfo", new SendApkInfoProcessFunction());
		hashMap.put("sendAPK", new SendApkProcessFunction());
		hashMap.put("senderSendUrgentData", new SenderSendUrgentDataProcessFunction());
		return hashMap;
	}
}
