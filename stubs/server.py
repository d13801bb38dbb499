#!/usr/bin/env python3
"""Stand-in for the attendance REST server that the app calls on port 3001.

It answers the app's form-encoded POSTs to /spy/<endpoint> and serves the students'
pictures, computing every answer from a data file: stubs/data.json, or the path given
as the first argument. The token query parameter is ignored: no sign-in service is
rebuilt. Run: python3 stubs/server.py [data.json]
"""
import json
import os
import sys
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

# StudentActivity's status codes; an enrolled student with no sign-in counts as -1
STATUS_WORDS = {-1: "未到", 0: "迟到", 1: "已到", 2: "早退", 3: "事假", 4: "病假"}
ARRIVED = 1


def mean(values):
    return sum(values) / len(values) if values else 0.0


class Data:
    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            d = json.load(f)
        self.folder = os.path.dirname(os.path.abspath(path))
        self.schools = {s["id"]: s["name"] for s in d["schools"]}
        self.inspectors = {i["account"]: i["schools"] for i in d["inspectors"]}
        self.teachers = {t["teacherName"]: t for t in d["teachers"]}
        self.students = {str(s["id"]): s for s in d["students"]}
        self.courses = {str(c["id"]): c for c in d["courses"]}
        for c in self.courses.values():
            c["students"] = [str(s) for s in c["students"]]
        self.classes = d["classes"]
        self.sign_ins = {(str(s["class"]), str(s["student"])): s["status"] for s in d["signIns"]}

    def status(self, cls, student_id):
        return self.sign_ins.get((str(cls["scheduleId"]), student_id), -1)

    def enrolled(self, cls):
        return self.courses[str(cls["course"])]["students"]

    def arrived(self, cls):
        return sum(1 for s in self.enrolled(cls) if self.status(cls, s) == ARRIVED)

    def rate(self, cls):
        enrolled = self.enrolled(cls)
        return self.arrived(cls) / len(enrolled) if enrolled else 0.0

    def classes_of(self, course):
        return [c for c in self.classes if str(c["course"]) == str(course["id"])]

    def ave_sign(self, course):
        return mean([self.rate(c) for c in self.classes_of(course)])

    def ave(self, teacher):
        return mean([self.ave_sign(c) for c in self.courses.values()
                     if c["teacher"] == teacher["teacherName"]])

    def teacher_of(self, course):
        return self.teachers[course["teacher"]]

    def school_of(self, course):
        return self.schools[self.teacher_of(course)["school"]]

    def recent(self, next_few_days):
        """The classes of the last next_few_days days, newest first; a negative value is no limit."""
        days = int(next_few_days)
        since = datetime.now() - timedelta(days=days)
        chosen = [c for c in self.classes
                  if days < 0 or datetime.strptime(c["clazzTime"], "%Y-%m-%d %H:%M") >= since]
        return sorted(chosen, key=lambda c: c["clazzTime"], reverse=True)

    def class_view(self, cls):
        course = self.courses[str(cls["course"])]
        return {"scheduleId": cls["scheduleId"], "clazzTime": cls["clazzTime"],
                "courseName": course["name"], "realName": self.teacher_of(course)["realName"],
                "rate": self.rate(cls)}

    # the endpoints: q holds the posted form, pictures the address that pictures are served at

    def getTeachers(self, q, pictures):
        schools = self.inspectors.get(q.get("spyAccount"), [])
        return {"teacherViews": [
            {"teacherName": t["teacherName"], "realName": t["realName"],
             "schoolName": self.schools[t["school"]], "tel": t["tel"], "ave": self.ave(t)}
            for t in self.teachers.values() if t["school"] in schools]}

    def getCourses(self, q, pictures):
        return {"data": [
            {"courseId": c["id"], "courseCode": c["code"], "courseName": c["name"],
             "realName": self.teacher_of(c)["realName"], "schoolName": self.school_of(c),
             "others": c["others"], "aveSign": self.ave_sign(c), "total": len(c["students"]),
             "students": json.dumps([{"name": self.students[s]["name"],
                                      "headimgurl": pictures + self.students[s]["picture"]}
                                     for s in c["students"]], ensure_ascii=False)}
            for c in self.courses.values() if c["teacher"] == q.get("teacherName")]}

    def getSchedules(self, q, pictures):
        course = self.courses.get(q.get("courseId"))
        return {"scheduleViews": [self.class_view(c) for c in self.classes_of(course)] if course else []}

    def getSignInInfos(self, q, pictures):
        return {"data": [
            {"studentId": s, "studentName": self.students[s]["name"],
             "headimgurl": pictures + self.students[s]["picture"], "signInstatus": self.status(c, s)}
            for c in self.classes if str(c["scheduleId"]) == q.get("scheduleId")
            for s in self.enrolled(c)]}

    def getResentSchedules(self, q, pictures):
        return {"data": [
            dict(self.class_view(c), courseId=c["course"], signed=self.arrived(c),
                 aveSign=self.ave_sign(self.courses[str(c["course"])]), doubleKill=c["doubleKill"])
            for c in self.recent(q.get("nextFewDays", "-1"))]}

    def getResentSignInInfo(self, q, pictures):
        return {"data": [
            {"studentName": self.students[s]["name"], "courseName": self.courses[str(c["course"])]["name"],
             "clazzTime": c["clazzTime"], "status": STATUS_WORDS[self.status(c, s)]}
            for c in self.recent(q.get("nextFewDays", "-1"))
            for s in self.enrolled(c) if self.status(c, s) != ARRIVED]}

    def getCourseSignInInfos(self, q, pictures):
        course = self.courses.get(q.get("courseId"))
        student = q.get("studentId")
        if not course or student not in course["students"]:
            return {"student": []}
        return {"student": [
            {"name": self.students[student]["name"], "shcoolName": self.school_of(course),
             "clazzTime": c["clazzTime"]}
            for c in self.classes_of(course) if str(self.status(c, student)) == q.get("signInStatus")]}


ENDPOINTS = ["getTeachers", "getCourses", "getSchedules", "getSignInInfos",
             "getResentSchedules", "getResentSignInInfo", "getCourseSignInInfos"]


class Handler(BaseHTTPRequestHandler):
    data = None

    def reply(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        name = urlparse(self.path).path.rsplit("/", 1)[-1]
        if not urlparse(self.path).path.startswith("/spy/") or name not in ENDPOINTS:
            return self.reply(404, b"", "text/plain")
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        pictures = "http://%s/" % self.headers["Host"]
        answer = dict({"status": "success"}, **getattr(self.data, name)(dict(parse_qsl(form)), pictures))
        self.reply(200, json.dumps(answer, ensure_ascii=False).encode("utf-8"),
                   "application/json; charset=utf-8")

    def do_GET(self):
        path = urlparse(self.path).path.lstrip("/")
        if path not in [s["picture"] for s in self.data.students.values()]:
            return self.reply(404, b"", "text/plain")
        with open(os.path.join(self.data.folder, path), "rb") as f:
            self.reply(200, f.read(), "image/png")

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    Handler.data = Data(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "data.json"))
    ThreadingHTTPServer(("127.0.0.1", 3001), Handler).serve_forever()
