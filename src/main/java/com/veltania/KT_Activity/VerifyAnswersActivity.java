/*
 * Runs a security-question check: on create it asks the server for the questions tied to the
 * user's id card, shows them one at a time with up to three radio options, and records the chosen
 * option number per question. On the last question it compares all recorded answers with the right
 * answers; only a full match starts the two-step submit, "userSubmitMatching" followed by
 * "SG0053". Each reply comes back through parseJson2, which routes it by tag to one of three
 * Handlers, and these drive the next step or close the screen. The question index, question list,
 * answer array and the last question response are shared by the click listeners and the handlers.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.MatchDataResponse;
import com.veltania.Entity.MatchDataSG0053;
import com.veltania.Entity.QuestionInfo;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 匹配验证
 */
public class VerifyAnswersActivity extends BaseActivity {

	/**
	 * Bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
	 */
	@Bind(R.id.answersGroup)
	RadioGroup answersGroup;
	@Bind(R.id.answer1)
	RadioButton answer1;
	@Bind(R.id.answer2)
	RadioButton answer2;
	@Bind(R.id.answer3)
	RadioButton answer3;
	@Bind(R.id.head_back)
	LinearLayout head_back;
	@Bind(R.id.head_title)
	TextView head_title;
	@Bind(R.id.question_name)
	TextView question_name;
	@Bind(R.id.empty_layout)
	EmptyLayout empty_layout;

	/**
	 * Unlike the bound fields, these two buttons are looked up with findViewById in onCreate.
	 */
	private Button next;
	private Button previous;

	/**
	 * Empty until handler_question replaces it with the server's list; while empty, pressing next
	 * goes straight to evaluation, finds no questions and fails.
	 */
	private List<QuestionInfo> questionInfos = new ArrayList<>();
	/**
	 * Set by handler_question; its archive id is read by subFormalMatch, subSG0053 and
	 * handler_SG0053.
	 */
	private MatchDataResponse matchDataResponse = new MatchDataResponse();

	/**
	 * Zero-based index of the shown question, used to index both questionInfos and answers.
	 */
	private int question_num = 0;

	/**
	 * Slot i holds "1", "2" or "3" for the option chosen on question i, or null if none was ever
	 * chosen.
	 */
	private String[] answers = new String[3];

	/**
	 * With three questions, next at index 0 or 1 advances; at index 2 the test 3 < 3 fails and the
	 * answers are evaluated instead.
	 */
	private View.OnClickListener nextClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 点击下一题之后，判断是否是最后一道题，是则按钮改为提交
			if (question_num + 1 < questionInfos.size()) {
				question_num++;
				setQuestion();
			} else {
				Log.i("answer", answers[0] + "-" + answers[1] + "-" + answers[2]);
				// Starts false for an empty list so that no questions can never count as a pass.
				boolean isRight = !questionInfos.isEmpty();
				for (int i = 0; i < questionInfos.size(); i++) {
					// An unanswered question leaves a null slot, and equals(null) is false, so it
					// fails the check.
					if (!questionInfos.get(i).getRightAnswers().equals(answers[i]))
						isRight = false;
				}
				if (isRight) {
					// The dialog opened here is closed by handler_match on failure or by
					// handler_SG0053.
					loadingDialog.showDialog(mContext, "提交中...");
					subFormalMatch();
				} else {
					Toast.makeText(mContext, "存在错误答案，验证失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			setBtnStyle();
			// clearCheck fires onCheckedChanged with no button checked, which matches no branch,
			// so the stored answer is kept although the selection is no longer shown.
			answersGroup.clearCheck();
		}
	};


	private View.OnClickListener preClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//不存在上一题，则禁用按钮
			if (question_num <= 0) {
				previous.setClickable(false);
			} else {
				question_num--;
				setQuestion();
			}
			setBtnStyle();
			answersGroup.clearCheck();
		}
	};

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The answer is written to the slot of the question shown now, so question_num must
			// already point at it.
			if (group.getCheckedRadioButtonId() == answer1.getId()) {
				answers[question_num] = "1";
			} else if (group.getCheckedRadioButtonId() == answer2.getId()) {
				answers[question_num] = "2";
			} else if (group.getCheckedRadioButtonId() == answer3.getId()) {
				answers[question_num] = "3";
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_answers);
		// Must run before any bound field is used below.
		ButterKnife.bind(this);
		mContext = this;
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title.setText("密保验证");

		next = (Button) findViewById(R.id.btn_next);
		previous = (Button) findViewById(R.id.btn_previous);

		next.setOnClickListener(nextClick);
		previous.setOnClickListener(preClick);
		answersGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		// Called last so the listeners are in place before questions can arrive.
		getQuestion();
	}


	private void getQuestion() {
		// This local shadows the field; the field stays unchanged until handler_question stores
		// the reply.
		MatchDataResponse matchDataResponse = new MatchDataResponse();
		matchDataResponse.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
		String XmlString = JsonTool.complexMap2JsonM9ByResquestDoc("userBegMatching", matchDataResponse);
		postNetworkString(Global.HOST, XmlString, "userBegMatching");
	}

	private void subFormalMatch() {
		FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
		formalMatchRequest.setMemberNum(Global.getInstance().getProperty("user.member_num"));
		// Uses the archive id from the question reply, so this must follow a successful
		// handler_question.
		formalMatchRequest.setArchiveId(matchDataResponse.getArchiveId());
		String XmlString = JsonTool.complexMap2JsonM9ByResquestDoc("userSubmitMatching", formalMatchRequest);
		postNetworkString(Global.HOST, XmlString, "userSubmitMatching");
	}

	private void subSG0053() {
		MatchDataSG0053 matchDataSG0053 = new MatchDataSG0053();
		matchDataSG0053.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		matchDataSG0053.setMember_num(Global.getInstance().getProperty("user.member_num"));
		// The same "1" is stored as user.third_sys_id once handler_SG0053 sees success.
		matchDataSG0053.setThird_sys_id("1");
		matchDataSG0053.setThird_user_id(matchDataResponse.getArchiveId());
		String XmlString = JsonTool.complexMap2JsonM9ByRequest("SG0053", matchDataSG0053);
		RequestParams params = new RequestParams();
		params.add("XmlString", XmlString);
		postNetworkString(Global.HOST, XmlString, "SG0053");
	}

	@Override
	public void parseJson2(int statusCode, JSONObject jsonResponse, String tag, int initialCount, Object extra) throws JSONException {

		// Each tag equals the one passed to postNetworkString, and the handler returned by
		// getHandler is assigned back to the same field.
		if (tag.equals("userBegMatching")) {
			handler_question = ToolAnalysisData.getHandler(jsonResponse, handler_question,"matchData", null, MatchDataResponse.class, null);
		} else if (tag.equals("userSubmitMatching")) {
			handler_match = ToolAnalysisData.getHandler(jsonResponse, handler_match, null, null, BaseResponse.class, null);
		} else if (tag.equals("SG0053")) {
			handler_SG0053 = ToolAnalysisData.getHandler(jsonResponse, handler_SG0053, null, null, BaseResponse.class, null);
		}
	}


	private void setQuestion() {
		// The title is numbered from one, so question_num 0 shows "1、" followed by the title.
		question_name.setText(String.valueOf(question_num + 1) + "、" + questionInfos.get(question_num).getQuesTitle());
		// An option whose text is null or empty is hidden; otherwise its text is prefixed with
		// three spaces.
		if (questionInfos.get(question_num).getQuestAnswerA() != null && !"".equals(questionInfos.get(question_num).getQuestAnswerA())) {
			answer1.setVisibility(View.VISIBLE);
			answer1.setText("   " + questionInfos.get(question_num).getQuestAnswerA());
		} else {
			answer1.setVisibility(View.GONE);
		}
		if (questionInfos.get(question_num).getQuestAnswerB() != null && !"".equals(questionInfos.get(question_num).getQuestAnswerB())) {
			answer2.setVisibility(View.VISIBLE);
			answer2.setText("   " + questionInfos.get(question_num).getQuestAnswerB());
		} else {
			answer2.setVisibility(View.GONE);
		}
		if (questionInfos.get(question_num).getQuestAnswerC() != null && !"".equals(questionInfos.get(question_num).getQuestAnswerC())) {
			answer3.setVisibility(View.VISIBLE);
			answer3.setText("   " + questionInfos.get(question_num).getQuestAnswerC());
		} else {
			answer3.setVisibility(View.GONE);
		}
	}

	private void setBtnStyle() {
		// With one question, index 0 gives a gray, unclickable previous button and a blue "提交"
		// next button.
		if (question_num <= 0) {
			previous.setBackgroundResource(R.drawable.btn_gray);
			previous.setClickable(false);
		} else {
			previous.setBackgroundResource(R.drawable.btn_orange);
			previous.setClickable(true);
		}
		//判断当前问题是否是最后一题并修改按钮文字颜色及文字
		if (question_num + 1 < questionInfos.size()) {
			next.setText("下一题");
			next.setBackgroundResource(R.drawable.btn_orange);
		} else {
			next.setText("提交");
			next.setBackgroundResource(R.drawable.btn_blue);
		}

	}

//查询问题
	private Handler handler_question = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what == 1 carries a MatchDataResponse; any other value carries a BaseResponse with
			// error details.
			if(msg.what==1){
				MatchDataResponse baseResponse = (MatchDataResponse) msg.obj;
				matchDataResponse = baseResponse;
				questionInfos = baseResponse.getMathQuesList();
				Log.i("question_num", String.valueOf(questionInfos.size()));
				// Shows the entry at the current index, which is 0 when the first reply arrives.
				setQuestion();
				empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}else {
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				empty_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// The error layout keeps its default text unless the server sent a non-empty
				// ret_info.
				if (baseResponse.getRet_info() != null && !"".equals(baseResponse.getRet_info())) {
					empty_layout.setErrorMessage(baseResponse.getRet_info());
				}
			}

		}
	};


	//正式匹配
	private Handler handler_match = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Success goes on to SG0053; a failure whose ret_info is "成功" is also treated as
			// success.
			if(msg.what==1){
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				subSG0053();
			}else {
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				if (baseResponse.getRet_info() != null && baseResponse.getRet_info().equals("成功")) {
					subSG0053();
				} else if (baseResponse.getRet_info() != null && !"".equals(baseResponse.getRet_info())) {
					loadingDialog.closeDialog();
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					finish();
				} else {
					loadingDialog.closeDialog();
					Toast.makeText(mContext, "验证失败，请重新验证", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}
	};

	//SG0053 提交第三方用户绑定
	private Handler handler_SG0053 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is closed first because both outcomes end this activity.
			loadingDialog.closeDialog();
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			// Only ret_code "0" counts as success; the third-party ids are then stored before the
			// doctor list opens.
			if (baseResponse.getRet_code() != null && baseResponse.getRet_code().equals("0")) {
				Global.getInstance().setProperty("user.third_sys_id", "1");
				Global.getInstance().setProperty("user.third_user_id", matchDataResponse.getArchiveId());
				Intent intent = new Intent(mContext, MyDoctorList2Activity.class);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(mContext, "验证失败，请重新验证", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};
}
