package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK's feature switches: it keeps the two values it is given.
 */
public class FeatureSwitch {
	public final boolean first;
	public final boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}
}
