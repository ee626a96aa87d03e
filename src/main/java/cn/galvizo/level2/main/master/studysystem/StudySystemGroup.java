/*
 * Plain data holder for a titled group with a subtitle and a list of named sections, each marked
 * studied or not.
 */
package cn.galvizo.level2.main.master.studysystem;

import java.util.ArrayList;
import java.util.List;

public class StudySystemGroup {
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 副标题
	 */
	public String subtitle;
	/**
	 * 子项目
	 */
	public List<StudySystemSection> sections = new ArrayList<>();
	public class StudySystemSection{
		/**
		 * 子项标题
		 */
		public String name;
		/**
		 * 是否已学习标记
		 */
		public boolean studied;
	}
}
