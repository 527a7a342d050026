/*
 * Connects a Flutter method channel to ConnectionInfo. Once attached to the engine, it keeps the
 * application context and answers three method names: one stores an integer connection mode, one
 * clears it, and one returns what ConnectionInfo.get reports. Any other name gets notImplemented.
 * The context is set on attach and nulled on detach, so calls are served only between those two
 * callbacks.
 */
package app.flutter.channel;

import android.content.Context;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import connection.ConnectionInfo;

public class ChannelPlugin implements MethodCallHandler, FlutterPlugin
{
	public MethodChannel channel;
	public Context context;

	@Override
	public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding)
	{
		channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}yw"));
		channel.setMethodCallHandler(this);
		// Keeps the application context rather than an activity, so the reference stays valid for
		// as long as the engine is attached.
		context = flutterPluginBinding.getApplicationContext();
	}
	
	@Override
	public void onDetachedFromEngine(FlutterPluginBinding binding)
	{
		channel.setMethodCallHandler(null);
		context = null;
	}
	
	@Override
	public void onMethodCall(MethodCall call, Result result)
	{
		if(call.method.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}yt")))
		{
			// The argument is turned into text and parsed again, so an Integer or a numeric String
			// both give the int. Text that is not numeric throws NumberFormatException.
			int connectionMode = Integer.valueOf(call.argument(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}yu")).toString());

			ConnectionInfo.set(context, connectionMode);
			// Replies with null as the acknowledgement, and only after the mode has been stored.
			result.success(null);
		}
		else if(call.method.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}yz")))
		{
			ConnectionInfo.clear(context);
			result.success(null);
		}
		else if (call.method.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}y{"))) {
			result.success(ConnectionInfo.get(context));
		}
		else
		{
			result.notImplemented();
		}
	}
}
