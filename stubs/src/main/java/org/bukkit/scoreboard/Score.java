// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.scoreboard;

public class Score {

	private int score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
