/*
 * Base fragment that inflates the subclass's layout and runs its setup hooks once per view.
 * onCreate calls onPreCreate, onCreateView inflates getLayoutId, and onActivityCreated resolves
 * context and arguments before the first initView and initListener. The flags initialized,
 * viewRecreated and hasStarted carry state between callbacks. When the view is destroyed and
 * rebuilt, setup runs again and onStart reports the change.
 */
package windinfo.android.bussiness.edb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.RootFragment;

public abstract class EDBBaseFragment extends RootFragment {
	public Context context;
	public Bundle arguments;
	public View rootView;
	/**
	 * Set once the first initView and initListener pass has run. It is never reset, so later
	 * onActivityCreated calls skip setup.
	 */
	public boolean initialized;
	public boolean hasStarted;
	/**
	 * Set when the view is torn down. It tells onViewCreated to redo setup and onStart to report
	 * visibility again; onStart clears it.
	 */
	public boolean viewRecreated;

	@LayoutRes
	public abstract int getLayoutId();

	public void onPreCreate() {

	}

	public abstract void initView();

	public abstract void initListener();

	public void onPreDestroy() {
	}

	public void onArgumentsReceived(Bundle arguments) {

	}

	/**
	 * Runs on every onActivityCreated. Arguments are re-read and passed to onArgumentsReceived,
	 * and getContext is the fallback when no activity is attached.
	 */
	public void initContext() {
		arguments = getArguments();
		onArgumentsReceived(arguments);

		context = getActivity();
		if (context == null) {
			context = getContext();
		}
	}

	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initContext();
		// On the first pass onViewCreated has already run with initialized still false, so setup
		// happens only here.
		if (!initialized) {
			initView();
			initListener();
			initialized = true;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onPreCreate();
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		onPreDestroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		viewRecreated = true;
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The first start passes true. A start after a view rebuild passes false, because
		// hasStarted is already set.
		if (!hasStarted || viewRecreated) {
			onVisibilityChanged(!hasStarted);
			hasStarted = true;
			viewRecreated = false;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Covers a rebuilt view on a fragment instance already set up. onActivityCreated then
		// skips setup because initialized is true.
		if (initialized && viewRecreated) {
			initView();
			initListener();
		}
	}
}
