/*
 * Turns numbered class names in a metadata Bundle into receiver instances, kept in key order.
 */
package com.renririo.fcm;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class ReceiversCreator {

    public static List<PushNotificationReceiver> createReceiversFromMetadata(Bundle b) {
    	return createReceivers(parseClassesFromMetadata(b));
    }

    private static List<PushNotificationReceiver> createReceivers(List<String> classes) {
        List<PushNotificationReceiver> results = new ArrayList<>();
    	for( int k=0; k<classes.size(); k++ ) {
    		String className = classes.get(k);
    		try {
    			Class<?> clazz = Class.forName(className);
    			// Each class needs a public no-argument constructor. A class that fails to load or
    			// instantiate is logged and skipped, so the result can be shorter than the name
    			// list.
    			PushNotificationReceiver receiver = (PushNotificationReceiver)clazz.newInstance();
    			results.add(receiver);
    		} catch(Exception e) {
    			Log.e("HandlersCreator", "handler creation failed for: " + className, e);
    			e.printStackTrace();
    		}
    	}
    	return results;
    }
    
    private static List<String> parseClassesFromMetadata(Bundle b) {
    	List<String> classes = new ArrayList<>();
    	int k = 0;
    	while(true) {
    		// Keys are read as pushReceiver0, pushReceiver1 and so on, stopping at the first
    		// missing index. With pushReceiver0 and pushReceiver2 present, only the first is read.
    		String key = "pushReceiver" + k;
    		if(b.containsKey(key)) {
    			classes.add(b.getString(key));
    		} else {
    			break;
    		}
    		k++;
    	}
    	return classes;
    }
}
