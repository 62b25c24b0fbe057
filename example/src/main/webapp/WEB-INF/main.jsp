<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>quavoto commons example: ${rid}</title></head>
<body>
<p><a href="view">home</a> | <a href="view?rid=uploads">uploads</a></p>
<jsp:include page="${viewPage}"/>
</body>
</html>
