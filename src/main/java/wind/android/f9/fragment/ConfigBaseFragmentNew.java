package wind.android.f9.fragment;

/**
 * The newer form of the config-report page, whose engine is built and bound in one chain in
 * initTable; it loads as ConfigBaseFragment does.
 */
public abstract class ConfigBaseFragmentNew extends ConfigBaseFragment {
}
